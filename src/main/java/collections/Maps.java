/*
 * Builds a HashMap from key-value pairs.
 */
package collections;

import java.util.HashMap;

import pairs.DomainPair;

public abstract class Maps {
    /**
     * A HashMap of the given pairs; a later pair replaces an earlier one with the same key.
     */
    public static HashMap toMap(DomainPair... pairs) {
        // pairs.length is only the initial capacity; with the default load factor the map may
        // still resize as it fills.
        HashMap map = new HashMap(pairs.length);
        for (DomainPair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
