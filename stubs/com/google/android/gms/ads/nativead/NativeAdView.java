package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads native ad view; not the SDK. Keeps the ad and shows its
 * headline in the child TextView @id/ad_headline when the layout has one.
 */
public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        int id = getResources().getIdentifier("ad_headline", "id", getContext().getPackageName());
        View headline = id == 0 ? null : findViewById(id);
        if (headline instanceof TextView) {
            ((TextView) headline).setText(nativeAd.getHeadline());
        }
    }
}
