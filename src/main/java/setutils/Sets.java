/*
 * Copies the array through Arrays.asList into a LinkedHashSet, which keeps insertion order and
 * drops later duplicates.
 */
package setutils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class Sets {
    /**
     * The distinct items, in their first order.
     */
    public static Set toSet(String[] items) {
        return new LinkedHashSet(Arrays.asList(items));
    }
}
