package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads native ad options parcel; not the SDK. Nothing reads it. */
public final class C8 {
    public C8(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
            int swipeGestureDirection, boolean tapsAllowed, int extra) {
    }
}
