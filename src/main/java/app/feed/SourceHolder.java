/*
 * Source row of the horizontal list. Its click, routed through FeedClickListener kind 2, looks up
 * the source string at the row's position and selects it. Selecting navigates to that source's
 * feed, starts loading native ads, stores the source as the chosen setting and logs a
 * select_source event.
 */
package app.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdUtils;

import daltania.App;
import daltania.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.navigation.Navigation;

import androidx.recyclerview.widget.RecyclerView;

import screens.NavigateToSource;


/**
 * Container of source view in horizontal list.
 */
public final class SourceHolder extends RecyclerView.ViewHolder {
    public final SourceAdapter adapter;
    public final ImageView logoImage;
    public final TextView nameText;

    public SourceHolder(SourceAdapter sourceAdapter, View view) {
        super(view);
        this.adapter = sourceAdapter;
        View findViewById = view.findViewById(R.id.title);
        this.nameText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.logo);
        this.logoImage = (ImageView) findViewById2;
        view.setOnClickListener(new FeedClickListener(2, this, sourceAdapter));
    }

    static void onClicked(SourceHolder sourceHolder, SourceAdapter sourceAdapter, View view) {
        // Rows without an adapter position (-1) ignore the click.
        if (sourceHolder.getAdapterPosition() != -1) {
            try {
                String str = (String) sourceAdapter.sources.get(sourceHolder.getAdapterPosition());
                sourceHolder.selectSource(str);
            } catch (Exception e) {
                String message = e.getMessage();
                if (message != null) {
                    Log.e("SourceAdapter", message);
                }
            }
        }
    }

    public final void selectSource(String str) {
        NavigateToSource navigateToSource = new NavigateToSource(str);
        View view = this.itemView;
        // Navigation runs first; if it throws, no ads are loaded, no setting is saved and nothing
        // is logged.
        Navigation.findNavController(view).navigate(navigateToSource);
        Context context = view.getContext();
        AdUtils.loadNativeAds(context);
        SharedPreferences sharedPreferences = App.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.setting_source), str);
        // apply updates the stored preference in memory at once and writes it to disk in the
        // background.
        editor.apply();
        FirebaseAnalytics firebaseAnalytics = this.adapter.analytics;
        Bundle bundle = new Bundle();
        bundle.putString("item_id", str);
        bundle.putString("content_type", "feed");
        firebaseAnalytics.logEvent("select_source", bundle);
    }
}
