/*
 * Runs the retry for an ArticleFragment, choosing between the offline content path and a network
 * article load by the fragment's offline flag.
 */
package app.actions;

import app.article.ui.RetryCallback;

import daltania.ui.ArticleFragment;

/**
 * Retry after a failed load; kind 14 reloads the article of an ArticleFragment.
 */
public final class RetryAction implements RetryCallback {
    public final int kind;
    public final Object target;

    public RetryAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // target must be an ArticleFragment, or the cast throws.
        ArticleFragment fragment = (ArticleFragment) this.target;
        if (fragment.offline) {
            fragment.showOfflineContent();
        } else {
            fragment.loadArticle();
        }
    }
}
