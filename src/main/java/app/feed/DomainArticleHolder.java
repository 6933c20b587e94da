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
 * Container of article displayed with logo of domain.
 */
public final class DomainArticleHolder extends ArticleHolder {
    public final ImageView logoImage;

    public DomainArticleHolder(FeedAdapter feedAdapter, View view) {
        super(feedAdapter, view);
        View findViewById = view.findViewById(R.id.logo);
        this.logoImage = (ImageView) findViewById;
    }

    @Override
    public final void bind(Article article) {
        super.bind(article);
        String domain = article.getDomain();
        // A recycled row drops the previous article's logo and any load still running for it.
        Glide.with(this.itemView.getContext()).clear(this.logoImage);
        // With no domain no load starts, and the logo view stays empty.
        if (domain != null) {
            Context context = this.itemView.getContext();
            // A context is needed to obtain the Glide request manager.
            Preconditions.checkNotNull(context,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
            // The logo address comes from the logo_url format string, with the domain as its
            // argument.
            String string = this.itemView.getContext().getString(R.string.logo_url, new Object[]{domain});
            requestManager.load(string).into(this.logoImage);
        }
    }
}
