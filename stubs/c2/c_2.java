package c2;

/** Stand-in for the Google Mobile Ads AdListener (named as the code calls it); not the SDK. */
public abstract class c_2 {
    /** The ad loaded. */
    public void g() {
    }

    /** The ad failed to load. */
    public void b(k_2 error) {
    }
}
