package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads initialisation callback; not the SDK. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
