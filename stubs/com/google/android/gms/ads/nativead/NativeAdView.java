package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads native ad view; not the SDK. It only keeps the ad it shows.
 */
public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers the ad with the view; the app binds the asset views itself. */
    public void setNativeAd(NativeAd nativeAd) {
        // Only stores the ad; the SDK also tracks impressions and clicks through it.
        this.nativeAd = nativeAd;
    }
}
