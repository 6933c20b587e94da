/*
 * A Runnable that loads the feed's native ads for the held activity when run.
 */
package D;

import android.app.Activity;

import app.ads.AdUtils;

/**
 * Work posted to the activity's UI thread once mobile ads initialization has been started
 * (kind 1): loads the native ads shown in the feeds.
 */
public final class a_2 implements Runnable {
    public final Activity activity;
    public final int kind;

    public a_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // loadNativeAds returns at once if ads are not yet initialized, so running this too early
        // requests nothing.
        AdUtils.loadNativeAds(this.activity);
    }
}
