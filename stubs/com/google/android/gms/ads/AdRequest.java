package com.google.android.gms.ads;

import T2.N1_2;

/** Stand-in for the Google Mobile Ads ad request; not the SDK. It carries nothing. */
public class AdRequest {
    public AdRequest(N1_2 builder) {
    }
}
