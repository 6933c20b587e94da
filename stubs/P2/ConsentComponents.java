package P2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the UMP consent SDK's components (names as the code calls them); not the SDK. */
public final class ConsentComponents {
    private static ConsentComponents instance;

    public final Object consentInfoProvider = new ConsentInfoProvider(this);
    /** Runs consent work on the main looper. */
    public final Object executor;

    private ConsentComponents() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.executor = (Executor) handler::post;
    }

    public static synchronized ConsentComponents get(Context context) {
        if (instance == null) {
            instance = new ConsentComponents();
        }
        return instance;
    }
}
