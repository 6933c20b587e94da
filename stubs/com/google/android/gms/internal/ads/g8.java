package com.google.android.gms.internal.ads;

/** Stand-in for the Google Mobile Ads flag values (background initialisation and loading); not the SDK. All off. */
public final class g8 {
    public static final g8 a = new g8(Boolean.FALSE);
    public static final g8 b = new g8(Boolean.FALSE);
    public static final g8 c = new g8(Boolean.FALSE);

    private final Object value;

    public g8(Object value) {
        this.value = value;
    }

    public Object p() {
        return this.value;
    }
}
