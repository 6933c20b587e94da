/*
 * Adapter exposing FalseProvider.INSTANCE as its function delegate, with equality and hashing
 * taken from that delegate so separate adapter objects compare equal.
 */
package app.ads;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class FalseTypeToken implements FunctionAdapter {
    public FalseTypeToken() {
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return FalseProvider.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FalseTypeToken) || obj == null) {
            return false;
        }
        // Every FalseTypeToken returns the same instance here, so equals holds between any two of
        // them.
        Function<?> function = ((FunctionAdapter) obj).getFunctionDelegate();
        return FalseProvider.INSTANCE.equals(function);
    }

    @Override
    public final int hashCode() {
        return FalseProvider.INSTANCE.hashCode();
    }
}
