package app.article.ui;

import android.os.Bundle;

import daltania.ui.FeedFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FeedRetryHandler implements L0.j_2, RetryCallback {
    public final FeedFragment fragment;

    public FeedRetryHandler(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.article.ui.RetryCallback
    public void d() {
        FeedFragment feedFragment = this.fragment;
        FirebaseAnalytics firebaseAnalytics = feedFragment.analytics;
        if (firebaseAnalytics == null) {
            J4.j_2.k("firebaseAnalytics");
            throw null;
        }
        Bundle bundle = new Bundle();
        String source = feedFragment.source;
        if (source == null) {
            J4.j_2.k("source");
            throw null;
        }
        bundle.putString("item_id", source);
        firebaseAnalytics.a("retry_load_feed", bundle);
        feedFragment.loadFeed();
    }
}
