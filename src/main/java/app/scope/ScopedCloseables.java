/*
 * Keeps String-keyed values and a set of AutoCloseable resources in insertion-ordered collections
 * behind one lock object, with a volatile cleared flag visible across threads.
 */
package app.scope;



import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ScopedCloseables {
    public final Object lock;

    public final LinkedHashMap<String, Object> closeableMap;

    public final LinkedHashSet<AutoCloseable> closeableSet;

    public volatile boolean isCleared;

    public ScopedCloseables() {
        this.lock = new Object();
        this.closeableMap = new LinkedHashMap<>();
        this.closeableSet = new LinkedHashSet<>();
    }

    /**
     * Null is skipped; any exception from close is rethrown wrapped in RuntimeException, so the
     * failure still reaches the caller.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                autoCloseable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
