package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads flag registry; not the SDK. Every flag keeps its default (off). */
public final class E7 {
    public static final E7 Ra = new E7(Boolean.FALSE);
    public static final E7 Sa = new E7(Boolean.FALSE);

    public final Object defaultValue;

    public E7(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Loads the flags for the context: none are stored, so defaults stand. */
    public static void a(Context context) {
    }
}
