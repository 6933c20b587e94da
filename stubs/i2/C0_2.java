package i2;

import android.app.Activity;

/** Stand-in for the Google Mobile Ads background initialisation task (kinds 0 and 1); not the SDK. */
public final class C0_2 implements Runnable {
    public final D0_2 mobileAds;
    public final Activity activity;

    public C0_2(D0_2 mobileAds, Activity activity, int kind) {
        this.mobileAds = mobileAds;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.mobileAds.b(this.activity);
    }
}
