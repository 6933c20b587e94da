package m2;

import android.util.Log;

/** Stand-in for the Google Mobile Ads logger; not the SDK. */
public final class j_2 {
    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void f(String message) {
        Log.e("Ads", message);
    }

    public static void g(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void j(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
