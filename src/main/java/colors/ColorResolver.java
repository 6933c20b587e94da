/*
 * Returns the shimmer colour resource as a boxed Integer when invoked.
 */
package colors;

import android.content.Context;

import daltania.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 10: the shimmer colour of ShimmerLayout, resolved on first use.
 */
public final class ColorResolver extends Lambda implements Function0 {
    public final int kind;
    public final Context context;

    public ColorResolver(int kind, Context context) {
        super(0);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Context.getColor resolves against the context's theme, so the result follows the context
        // passed in.
        return Integer.valueOf(this.context.getColor(R.color.shimmer));
    }
}
