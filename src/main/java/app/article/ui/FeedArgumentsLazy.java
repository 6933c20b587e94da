/*
 * Works the same way as the article version, but for the feed fragment. Type 0 returns the
 * fragment's arguments Bundle and throws IllegalStateException if it is null; any other type
 * returns the fragment itself.
 */
package app.article.ui;

import android.os.Bundle;

import daltania.ui.FeedFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedArgumentsLazy extends Lambda implements Function0 {
    public final int type;
    public final FeedFragment fragment;

    public FeedArgumentsLazy(FeedFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    private final Object owner() {
        return this.fragment;
    }

    private final Object arguments() {
        FeedFragment feedFragment = this.fragment;
        Bundle bundle = feedFragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        // Throwing here means callers that read the arguments never receive a null Bundle.
        throw new IllegalStateException("Fragment " + feedFragment + " has null arguments");
    }

    @Override // I4.a_2
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return arguments();
            default:
                return owner();
        }
    }
}
