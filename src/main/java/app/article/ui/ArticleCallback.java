package app.article.ui;

import daltania.ui.ArticleFragment;

public final class ArticleCallback implements I4.l_2 {
    public final int type;
    public final ArticleFragment fragment;

    public ArticleCallback(ArticleFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Content that arrives while contentReady is false is dropped. It is not kept for later
     * rendering.
     */
    private final Object onContentLoaded(Object obj) {
        String content = (String) obj;
        ArticleFragment articleFragment = this.fragment;
        if (articleFragment.contentReady) {
            J4.j_2.b(content);
            articleFragment.renderContent(content);
        }
        return v4.w_2.a;
    }

    private final Object onConnectionChanged(Object obj) {
        boolean connected = ((Boolean) obj).booleanValue();
        ArticleFragment articleFragment = this.fragment;
        if (connected) {
            articleFragment.hideNoConnection();
        } else {
            articleFragment.showNoConnection();
        }
        return v4.w_2.a;
    }

    @Override // I4.l_2
    public final Object f(Object obj) {
        switch (this.type) {
            case 0:
                return onContentLoaded(obj);
            default:
                return onConnectionChanged(obj);
        }
    }
}
