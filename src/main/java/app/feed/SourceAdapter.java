/*
 * Adapter for the horizontal list of sources shown at the end of the feed. Each row shows a source
 * string as its name and loads a logo from the logo_url string resource formatted with that
 * source. Clicks are handled by SourceHolder, which reads the same list by position.
 */
package app.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import daltania.App;
import daltania.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.bumptech.glide.util.Preconditions;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;



/**
 * Displays horizontal list of sources.
 */
public final class SourceAdapter extends RecyclerView.Adapter {
    public final FirebaseAnalytics analytics;
    public final List sources;

    public SourceAdapter(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
        SharedPreferences sharedPreferences = App.preferences;
        // Keeps the list object the repository holds at construction; if the repository later
        // points to a different list, this adapter keeps showing the old one.
        this.sources = App.repository.sources;
    }

    @Override
    public int getItemCount() {
        return this.sources.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SourceHolder sourceHolder = (SourceHolder) holder;
        List sources = sourceHolder.adapter.sources;
        // Entries must be strings: they are cast to CharSequence here and to String in
        // SourceHolder, and also serve as the format argument of the logo URL.
        sourceHolder.nameText.setText((CharSequence) sources.get(position));
        Context context = sourceHolder.itemView.getContext();
        Preconditions.checkNotNull(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
        String string = context.getString(R.string.logo_url, new Object[]{sources.get(position)});
        // into cancels the previous logo load on a recycled view before starting this one.
        requestManager.load(string).into(sourceHolder.logoImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.source_list_item, viewGroup, false);
        return new SourceHolder(this, inflate);
    }
}
