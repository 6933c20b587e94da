package m2;

/** Stand-in for the Google Mobile Ads client registry; not the SDK. */
public final class e_2 {
    public static final N2.e_2 b = new N2.e_2();
}
