package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads initialisation status; not the SDK. It carries no adapters. */
public final class InitializationStatus {
}
