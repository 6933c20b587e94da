package app.feed;

import daltania.model.Article;

/**
 * Passed as the listener of an article image load.
 */
public final class ArticleImageTarget {
    /**
     * Keeps the article, adapter and holder so the image-load listener can reach them.
     */
    public final Article article;
    public final ImageArticleHolder holder;
    public final FeedAdapter adapter;

    public ArticleImageTarget(Article article, FeedAdapter adapter, ImageArticleHolder holder) {
        this.article = article;
        this.adapter = adapter;
        this.holder = holder;
    }
}
