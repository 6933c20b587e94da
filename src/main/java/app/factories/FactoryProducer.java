/*
 * Produces the ViewModelProvider.Factory for a fragment's view model when it is first asked for.
 */
package app.factories;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 2 (ArticleFragment) and 3 (FeedFragment): the owner's default view model factory, else the
 * fragment's.
 */
public final class FactoryProducer extends Lambda implements Function0 {
    public final int kind;
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public FactoryProducer(int kind, Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // Resolving ownerLazy here runs the owner producer only when the factory is needed, not at
        // construction.
        Object owner = this.ownerLazy.getValue();
        // An owner with its own default factory, such as an activity or back stack entry, supplies
        // it so the view model is built with that owner's defaults; any other owner falls back to
        // the fragment's factory.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
        }
        return this.fragment.getDefaultViewModelProviderFactory();
    }
}
