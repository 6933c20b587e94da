package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for the SDK's concrete native ad; not the SDK. A placeholder ad with a headline only. */
public final class Eb extends NativeAd {
    private String headline;

    public Eb(String headline) {
        this.headline = headline;
    }

    @Override
    public String getHeadline() {
        return this.headline;
    }

    @Override
    public void destroy() {
        this.headline = null;
    }

    /** Releases the ad, as destroy() does. */
    public void a() {
        destroy();
    }
}
