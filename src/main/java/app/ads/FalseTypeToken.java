package app.ads;

/**
 * Every instance wraps the same FalseProvider, so all instances are equal to one another and share
 * its hash code.
 */
public final class FalseTypeToken implements J4.g_2 {
    public FalseTypeToken() {
    }

    @Override
    public v4.c_2 a() {
        return FalseProvider.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FalseTypeToken) || obj == null) {
            return false;
        }
        v4.c_2 function = ((J4.g_2) obj).a();
        return FalseProvider.INSTANCE.equals(function);
    }

    @Override
    public final int hashCode() {
        return FalseProvider.INSTANCE.hashCode();
    }
}
