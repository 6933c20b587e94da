package i2;

import android.content.Context;

/** Stand-in for the Google Mobile Ads request parcel factory; not the SDK. The request goes as it is. */
public final class X0_2 {
    public static A0_2 a(Context context, A0_2 request) {
        return request;
    }
}
