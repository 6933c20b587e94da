/*
 * Glide request listener that ImageArticleHolder attaches to each image load, holding the article,
 * adapter and holder of that load. Both callbacks return false, so neither one consumes the event.
 */
package app.feed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import daltania.model.Article;

/**
 * Passed as the listener of an article image load.
 */
public final class ArticleImageTarget implements RequestListener<Drawable> {
    public final Article article;
    public final ImageArticleHolder holder;
    public final FeedAdapter adapter;

    public ArticleImageTarget(Article article, FeedAdapter adapter, ImageArticleHolder holder) {
        this.article = article;
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Returns false, so Glide shows the error drawable of the adapter's options.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Returning false lets Glide put the loaded drawable into the target and run the transition as
     * usual.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
