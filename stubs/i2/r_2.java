package i2;

import com.google.android.gms.internal.ads.E7;

/** Stand-in for the Google Mobile Ads flag store holder; not the SDK. */
public final class r_2 {
    public static final r_2 d = new r_2();

    public final Store c = new Store();

    public static final class Store {
        /** The flag's value: its default, as nothing is stored. */
        public Object a(E7 flag) {
            return flag.defaultValue;
        }
    }
}
