package U0;

import com.google.android.gms.ads.AdLoader;

import i2.A0_2;
import i2.X0_2;

/** Stand-in for the Google Mobile Ads background load task (kind 11); not the SDK. */
public final class a_2 implements Runnable {
    public final AdLoader adLoader;
    public final A0_2 request;

    public a_2(AdLoader adLoader, A0_2 request, int kind, boolean unused) {
        this.adLoader = adLoader;
        this.request = request;
    }

    @Override
    public void run() {
        this.adLoader.b.z3(X0_2.a(this.adLoader.a, this.request));
    }
}
