/*
 * Handles two kinds of values pushed to an article fragment, chosen by the type code: type 0
 * treats the value as loaded article text and any other type treats it as a connection flag. Both
 * paths return Unit, so the object fits a one-argument Kotlin function slot such as an observer.
 */
package app.article.ui;

import daltania.ui.ArticleFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleCallback implements Function1<Object, Object> {
    public final int type;
    public final ArticleFragment fragment;

    public ArticleCallback(ArticleFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    private final Object onContentLoaded(Object obj) {
        String content = (String) obj;
        ArticleFragment articleFragment = this.fragment;
        // Text that arrives before the fragment has set contentReady is dropped, not queued; a
        // null string that arrives while ready fails the null check and throws.
        if (articleFragment.contentReady) {
            Intrinsics.checkNotNull(content);
            articleFragment.renderContent(content);
        }
        return Unit.INSTANCE;
    }

    private final Object onConnectionChanged(Object obj) {
        boolean connected = ((Boolean) obj).booleanValue();
        ArticleFragment articleFragment = this.fragment;
        if (connected) {
            articleFragment.hideNoConnection();
        } else {
            articleFragment.showNoConnection();
        }
        return Unit.INSTANCE;
    }

    @Override // I4.l_2
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return onContentLoaded(obj);
            default:
                return onConnectionChanged(obj);
        }
    }
}
