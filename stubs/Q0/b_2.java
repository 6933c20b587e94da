package Q0;

/** Stand-in for the UMP consent form error (named as the code calls it); not the SDK. */
public final class b_2 {
    /** The error code. */
    public final int a;
    /** The message. */
    public final String b;

    public b_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
