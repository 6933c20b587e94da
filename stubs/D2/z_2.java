package D2;

/** Stand-in for the SDK's state check (named as the code calls it); not the SDK. */
public final class z_2 {
    public static void j(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
