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

import imageload.NullGuard;

import java.util.List;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import settings.SettingsStore;

/**
 * Displays horizontal list of sources.
 */
public final class SourceAdapter extends ItemAdapter {
    /**
     * Shows the sources in a horizontal list.
     */
    public final FirebaseAnalytics analytics;
    public final List sources;

    public SourceAdapter(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
        SharedPreferences sharedPreferences = App.preferences;
        // Read once at construction, so later changes to the settings do not show until a new
        // adapter is made.
        this.sources = SettingsStore.current().sources;
    }

    @Override
    public int getItemCount() {
        return this.sources.size();
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        SourceHolder sourceHolder = (SourceHolder) holder;
        List sources = sourceHolder.adapter.sources;
        sourceHolder.nameText.setText((CharSequence) sources.get(position));
        Context context = sourceHolder.itemView.getContext();
        // A context is needed to obtain the Glide request manager.
        NullGuard.check(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager requestManager = Glide.get(context).requestManagerRetriever.get(context);
        // The logo address comes from the logo_url format string, with the source name as its
        // argument.
        String string = context.getString(R.string.logo_url, new Object[]{sources.get(position)});
        new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(string).into(sourceHolder.logoImage);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.source_list_item, viewGroup, false);
        return new SourceHolder(this, inflate);
    }
}
