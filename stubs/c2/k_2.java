package c2;

/** Stand-in for the Google Mobile Ads LoadAdError (named as the code calls it); not the SDK. */
public final class k_2 {
    /** The error message. */
    public final String c;

    public k_2(String message) {
        this.c = message;
    }
}
