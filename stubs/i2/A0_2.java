package i2;

import java.util.HashSet;

/** Stand-in for the Google Mobile Ads internal ad request; not the SDK. */
public final class A0_2 {
    public final HashSet<String> testDevices;

    public A0_2(z0_2 builder) {
        this.testDevices = new HashSet<>(builder.d);
    }
}
