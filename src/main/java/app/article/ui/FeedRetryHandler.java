/*
 * Serves as the pull-to-refresh listener and as the no-connection overlay's retry callback,
 * because both call onRefresh. Each call logs a retry_load_feed event with the feed source as
 * item_id, then asks the fragment to load the feed again.
 */
package app.article.ui;

import android.os.Bundle;

import daltania.ui.FeedFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FeedRetryHandler implements SwipeRefreshLayout.OnRefreshListener, RetryCallback {
    public final FeedFragment fragment;

    public FeedRetryHandler(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.article.ui.RetryCallback
    public void onRefresh() {
        FeedFragment feedFragment = this.fragment;
        // Analytics and source are both checked before anything is logged, so if either is
        // uninitialized the retry throws without reloading.
        FirebaseAnalytics firebaseAnalytics = feedFragment.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        Bundle bundle = new Bundle();
        String source = feedFragment.source;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        bundle.putString("item_id", source);
        firebaseAnalytics.logEvent("retry_load_feed", bundle);
        feedFragment.loadFeed();
    }
}
