/*
 * Wraps an owner producer as a Function0 for the view model delegates, returning its result as a
 * ViewModelStoreOwner.
 */
package app.producers;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 4 (ArticleFragment) and 5 (FeedFragment): the view model's store owner, from the owner
 * producer.
 */
public final class FunctionAdapter extends Lambda implements Function0 {
    public final int kind;
    public final Function0 producer;

    public FunctionAdapter(int kind, Function0 producer) {
        super(0);
        this.kind = kind;
        this.producer = producer;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException for any other type; a null passes through.
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
