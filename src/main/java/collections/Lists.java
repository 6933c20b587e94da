/*
 * Wraps a string array as a list: set writes through to the array, while add or remove throws
 * UnsupportedOperationException.
 */
package collections;

import java.util.Arrays;
import java.util.List;

public abstract class Lists {
    /**
     * A fixed-size list backed by the array, in its order.
     */
    public static List asList(String[] items) {
        return Arrays.asList(items);
    }
}
