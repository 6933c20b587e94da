package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for the Google Mobile Ads banner size (width and height in dp); not the SDK. */
public final class AdSize {
    /** The standard 320x50 banner. */
    public static final AdSize i = new AdSize(320, 50);
    /** The invalid size. */
    public static final AdSize k = new AdSize(0, 0);

    private final int width;
    private final int height;
    /** Marks an adaptive size. */
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The height in pixels on the context's display. */
    public int a(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.height, context.getResources().getDisplayMetrics());
    }
}
