package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads adapter creator; not the SDK. It creates nothing. */
public final class Ka {
}
