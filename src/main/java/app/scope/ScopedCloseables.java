package app.scope;

import androidx.lifecycle.O_2;

import com.google.android.gms.internal.ads.IB;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ScopedCloseables {
    public final O_2 liveData;

    public final LinkedHashMap<String, Object> closeableMap;

    public final LinkedHashSet<AutoCloseable> closeableSet;

    public volatile boolean isCleared;

    public ScopedCloseables() {
        this.liveData = new O_2();
        this.closeableMap = new LinkedHashMap<>();
        this.closeableSet = new LinkedHashSet<>();
    }

    /**
     * Null is ignored; an exception from closing is rethrown wrapped in an unchecked
     * RuntimeException, so it still reaches the caller.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                IB.t(autoCloseable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
