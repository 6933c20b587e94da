package T2;

/** Stand-in for the Google Mobile Ads AdRequest.Builder (kind 12); not the SDK. */
public final class N1_2 {
    public final int kind;

    public N1_2(int kind) {
        this.kind = kind;
    }
}
