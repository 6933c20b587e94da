/*
 * A RecyclerView row holder that exposes its root as a NativeAdView and keeps the root's margin
 * layout params for resizing.
 */
package app.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Container of a native ad row (banner_view); FeedAdapter collapses it by its height.
 */
public final class AdHolder extends RecyclerView.ViewHolder {
    public final NativeAdView adView;
    public final ViewGroup.MarginLayoutParams layoutParams;

    public AdHolder(View view) {
        super(view);
        this.adView = (NativeAdView) view;
        // The params come from inflation with a parent; a row inflated without one would have null
        // params here.
        this.layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }
}
