/*
 * Adapter for a source's feed that interleaves articles, native ad rows and one closing row
 * holding the list of sources. Rows follow a fixed pattern: articles at positions 0 to 2, an ad at
 * position 3 and again after every seven articles (positions 3, 11, 19, ...), and the closing row
 * last. getItemCount, getItemViewType and toItemIndex must all agree on that pattern.
 * onCreateViewHolder picks a holder class by view type, and onBindViewHolder hands that holder its
 * article from items, fills an ad from AdUtils.nativeAds, or logs reaching the bottom.
 */
package app.feed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;

import daltania.R;
import daltania.model.Article;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import effects.ItemSpacing;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;



/**
 * Displays articles related to certain source.
 */
public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A cross-fade of 10 ms, built once in the static block and applied to every article image
     * load in ImageArticleHolder.
     */
    public static final DrawableTransitionOptions cacheSettings;
    public final FirebaseAnalytics analytics;
    /**
     * Glide request options applied to article image loads in ImageArticleHolder.
     */
    public final RequestOptions adHelper;
    /**
     * Must be assigned before the list is shown, since getItemCount and every bind read it without
     * a null check.
     */
    public List items;
    /**
     * Passed along to the article screen when a row is opened.
     */
    public boolean readerMode;
    public final String source;

    static {
        DrawableTransitionOptions imageTransition = new DrawableTransitionOptions();
        imageTransition.crossFade(10);
        cacheSettings = imageTransition;
    }

    public FeedAdapter(String str, FirebaseAnalytics firebaseAnalytics, RequestOptions imageOptions) {
        this.source = str;
        this.analytics = firebaseAnalytics;
        this.adHelper = imageOptions;
    }

    /**
     * Maps an adapter position to an index in the items, skipping the ad rows.
     */
    public static int toItemIndex(int position) {
        // Past the second ad, one row is dropped per eight positions, then one more for the first
        // ad: position 12 gives 12 - 9/8 = 11, then 10, and position 4 gives 3.
        int index = position >= 11 ? position - ((position - 3) / 8) : position;
        return index > 3 ? index - 1 : index;
    }

    @Override
    public int getItemCount() {
        if (getItems().isEmpty()) {
            return 0;
        }
        // Adds one ad for the first three articles, one more for each further seven, and the
        // closing row: 10 articles give 10 + (7/7 + 1) + 1 = 13 rows. An empty list gives no rows,
        // not even the closing one.
        return getItems().size() + (getItems().size() >= 3 ? ((getItems().size() - 3) / 7) + 1 : 0) + 1;
    }

    /**
     * 0 is an article without image, 1 an article with image, 2 an ad and 3 the closing source list.
     */
    @Override
    public int getItemViewType(int position) {
        // The last row is checked first, so it is always the source list, whatever the ad pattern
        // says.
        if (position == getItemCount() - 1) {
            return 3;
        }
        if ((position - 3) % 8 == 0) {
            return 2;
        }
        // An article whose image is null or empty falls back to the domain-logo layout.
        return !TextUtils.isEmpty(((Article) getItems().get(toItemIndex(position))).getImage()) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType != 0 && viewType != 1) {
            if (viewType == 2) {
                // Ads cycle through the loaded list: the ad at position 19 is ad row 2, which with
                // two loaded ads uses index 0.
                int adRow = (position - 3) / 8;
                if (!AdUtils.nativeAds.isEmpty()) {
                    AdHolder adHolder = (AdHolder) holder;
                    int adIndex = adRow % AdUtils.nativeAds.size();
                    NativeAd nativeAd = (NativeAd) AdUtils.nativeAds.get(adIndex);
                    ViewGroup.MarginLayoutParams marginLayoutParams = adHolder.layoutParams;
                    if (nativeAd == null) {
                        // A null slot collapses the row to zero height; a row collapsed earlier is
                        // restored to wrap content (-2) before a real ad is bound.
                        marginLayoutParams.height = 0;
                    } else {
                        if (marginLayoutParams.height == 0) {
                            marginLayoutParams.height = -2;
                        }
                        AdUtils.bindNativeAd(adHolder.adView, nativeAd);
                    }
                } else {
                    ((AdHolder) holder).layoutParams.height = 0;
                }
            } else if (viewType == 3) {
                // Logged on every bind of the closing row.
                this.analytics.logEvent("scroll_feed_bottom", null);
            }
        } else {
            ((ArticleHolder) holder).bind((Article) getItems().get(toItemIndex(position)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_list_item, viewGroup, false);
            return new DomainArticleHolder(this, inflate);
        } else if (viewType == 1) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_list_item_image, viewGroup, false);
            return new ImageArticleHolder(this, inflate2);
        } else if (viewType != 2) {
            if (viewType != 3) {
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_view, viewGroup, false);
                return new AdHolder(inflate3);
            }
            View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_view, viewGroup, false);
            HorizontalListHolder horizontalListHolder = new HorizontalListHolder(inflate4);
            View findViewById = inflate4.findViewById(R.id.horizontal_list);
            RecyclerView recyclerView = (RecyclerView) findViewById;
            // The nested list gets its own SourceAdapter and spacing once, when the holder is
            // created; binding the row later only logs.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new ItemSpacing());
            recyclerView.setAdapter(new SourceAdapter(this.analytics));
            return horizontalListHolder;
        } else {
            View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_view, viewGroup, false);
            return new AdHolder(inflate5);
        }
    }

    public final List getItems() {
        return this.items;
    }
}
