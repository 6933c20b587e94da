package com.google.android.gms.ads.nativead;

/** Stand-in for the Google Mobile Ads native ad; not the SDK. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
