package i2;

import java.util.HashSet;

/** Stand-in for the Google Mobile Ads internal ad request builder; not the SDK. */
public final class z0_2 {
    /** Test device ids. */
    public final HashSet<String> d = new HashSet<>();
}
