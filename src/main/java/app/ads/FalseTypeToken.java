package app.ads;

/**
 * Every instance wraps the same FalseProvider, so all instances are equal to one another and share
 * its hash code.
 */
public final class FalseTypeToken implements kotlin.jvm.internal.FunctionAdapter {
    public FalseTypeToken() {
    }

    @Override
    public kotlin.Function<?> getFunctionDelegate() {
        return FalseProvider.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FalseTypeToken) || obj == null) {
            return false;
        }
        kotlin.Function<?> function = ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate();
        return FalseProvider.INSTANCE.equals(function);
    }

    @Override
    public final int hashCode() {
        return FalseProvider.INSTANCE.hashCode();
    }
}
