package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import c2.c_2;

/** Stand-in for the Google Mobile Ads banner view; not the SDK. Each request loads at once (posted to the main looper). */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private c_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports a load and never a failure, reading neither size nor unit id, unlike the SDK,
     * whose loads can fail.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.adListener != null) {
                this.adListener.g();
            }
        });
    }

    /** Nothing runs in the placeholder banner to pause. */
    public void pause() {
    }

    /** Nothing runs in the placeholder banner to resume. */
    public void resume() {
    }

    public void destroy() {
        this.adListener = null;
    }
}
