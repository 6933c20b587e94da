package i2;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.Ka;
import com.google.android.gms.internal.ads.Vl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads settings manager (it and its members named as the code calls them);
 * not the SDK. Initialisation completes at once; the listeners are called on the main looper.
 */
public final class D0_2 {
    private static final D0_2 INSTANCE = new D0_2();

    /** Lock for b, c and d. */
    public final Object a = new Object();
    /** Listeners waiting for initialisation. */
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    /** Initialisation started. */
    public boolean c;
    /** Initialisation done. */
    public boolean d;
    /** Lock for f. */
    public final Object e = new Object();
    public Manager f;

    public static D0_2 d() {
        return INSTANCE;
    }

    public static InitializationStatus a(List<Object> adapterStatuses) {
        return new InitializationStatus();
    }

    /** Sets up the manager. */
    public void c(Context context) {
        if (this.f == null) {
            this.f = new Manager();
        }
    }

    /** Initialises: there are no adapters, so completion is reported at once. */
    public void b(Context context) {
        this.f.completion.a(this.f.e());
    }

    public static final class Manager {
        private Vl completion;

        /** The adapter statuses: none. */
        public List<Object> e() {
            return new ArrayList<>();
        }

        public void Y0(Vl completion) {
            this.completion = completion;
        }

        /** The adapter creator: no adapters are created. */
        public void k2(Ka creator) {
        }
    }
}
