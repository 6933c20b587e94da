/*
 * Article row with a large image. bind fills the shared texts through ArticleHolder, then loads
 * the article's image URL into the image view with Glide. The load uses the adapter's request
 * options, the shared cross-fade and an ArticleImageTarget listener.
 */
package app.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import daltania.R;
import daltania.model.Article;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.util.Preconditions;

/**
 * Container of article displayed with image.
 */
public final class ImageArticleHolder extends ArticleHolder {
    public final ImageView imageView;
    /**
     * The same adapter as the inherited adapter field, used for the image load.
     */
    public final FeedAdapter adapter2;

    public ImageArticleHolder(FeedAdapter feedAdapter, View view) {
        super(feedAdapter, view);
        this.adapter2 = feedAdapter;
        View findViewById = view.findViewById(R.id.image);
        this.imageView = (ImageView) findViewById;
    }

    @Override
    public final void bind(Article article) {
        super.bind(article);
        ImageView imageView = this.imageView;
        Context context = imageView.getContext();
        Preconditions.checkNotNull(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
        String image = article.getImage();
        RequestBuilder requestBuilder = requestManager.load(image)
                .listener(new ArticleImageTarget(article, this.adapter2, this)).apply(this.adapter2.adHelper);
        // into replaces any earlier request on this view, so a recycled row drops the previous
        // article's pending load.
        requestBuilder.transition(FeedAdapter.cacheSettings).into(imageView);
    }
}
