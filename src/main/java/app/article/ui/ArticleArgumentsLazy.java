/*
 * Supplies, on demand, either the arguments Bundle of an article fragment or that fragment itself,
 * depending on the type code fixed at construction. Type 0 yields the Bundle and throws
 * IllegalStateException if the fragment has none; any other type yields the fragment, for callers
 * that need an owner object.
 */
package app.article.ui;

import android.os.Bundle;

import daltania.ui.ArticleFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArticleArgumentsLazy extends Lambda<Object> implements Function0<Object> {
    public final int type;
    public final ArticleFragment fragment;

    public ArticleArgumentsLazy(ArticleFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    private final Object arguments() {
        ArticleFragment articleFragment = this.fragment;
        Bundle bundle = articleFragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        throw new IllegalStateException("Fragment " + articleFragment + " has null arguments");
    }

    private final Object owner() {
        return this.fragment;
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
