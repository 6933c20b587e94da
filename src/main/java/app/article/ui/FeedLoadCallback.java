/*
 * Reacts to feed results and to connectivity changes for a feed fragment, chosen by the type code:
 * 0 handles a loaded Feed and any other type handles a Boolean connection flag. Both paths use
 * fields of the fragment: the swipe-refresh layout, adapter, skeleton screen, analytics and
 * no-connection child fragment. Each path throws Kotlin's uninitialized-property error if a field
 * it reaches is still null, so the fragment must set them up before any value arrives. A loaded
 * feed ends one of three ways: it is empty, its version rules call for an update dialog, or its
 * list is shown.
 */
package app.article.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.FeedAdapter;
import app.util.SkeletonScreen;

import daltania.R;
import daltania.model.Article;
import daltania.model.Feed;
import daltania.model.Versions;
import daltania.ui.FeedFragment;
import daltania.ui.MainActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FeedLoadCallback implements Function1 {
    public final int type;
    public final FeedFragment fragment;

    public FeedLoadCallback(FeedFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    private final Object onConnectionChanged(Object obj) {
        boolean connected = ((Boolean) obj).booleanValue();
        Unit unit = Unit.INSTANCE;
        FeedFragment feedFragment = this.fragment;
        // Going online removes the no-connection child fragment if one was ever created, then
        // makes the list container visible again.
        if (connected) {
            if (feedFragment.noConnectionFragment != null) {
                FragmentManager fragmentManager = feedFragment.getChildFragmentManager();
                Objects.requireNonNull(fragmentManager);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                NoConnectionFragment noConnectionFragment = feedFragment.noConnectionFragment;
                if (noConnectionFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noConnectionFragment");
                    throw null;
                }
                transaction.remove(noConnectionFragment);
                // commitAllowingStateLoss lets the transaction run even after the fragment's state
                // has been saved, at the cost that the change may not survive a state restore.
                transaction.commitAllowingStateLoss();
            }
            View swipeRefresh = feedFragment.swipeRefresh;
            if (swipeRefresh != null) {
                // 0 is View.VISIBLE.
                swipeRefresh.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                throw null;
            }
        } else {
            View swipeRefresh = feedFragment.swipeRefresh;
            if (swipeRefresh == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                throw null;
            }
            // 8 is View.GONE, so the list is hidden while the overlay added below is shown.
            swipeRefresh.setVisibility(8);
            (feedFragment.noConnectionFragment = new NoConnectionFragment()).retryCallback = new FeedRetryHandler(feedFragment);
            FragmentManager fragmentManager = feedFragment.getChildFragmentManager();
            Objects.requireNonNull(fragmentManager);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            NoConnectionFragment noConnectionFragment = feedFragment.noConnectionFragment;
            if (noConnectionFragment != null) {
                transaction.add(R.id.feed_container, noConnectionFragment);
                transaction.commitAllowingStateLoss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("noConnectionFragment");
                throw null;
            }
        }
        return unit;
    }

    private final Object onFeedLoaded(Object obj) {
        Unit unit = Unit.INSTANCE;
        FeedFragment feedFragment = this.fragment;
        Feed feed = (Feed) obj;
        // An empty article list leaves nothing to show, so the user is sent back one screen and a
        // snackbar names the source.
        if (feed.getArticles().isEmpty()) {
            // The cast assumes the hosting activity is a MainActivity; a fragment with no activity
            // skips the empty-feed handling entirely.
            MainActivity activity = (MainActivity) feedFragment.getActivity();
            if (activity != null) {
                NavHostFragment.findNavController(feedFragment).navigateUp();
                View view = activity.findViewById(2131296547);
                String source = feedFragment.source;
                if (source == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("source");
                    throw null;
                }
                Object[] args = {source};
                String string = feedFragment.getResources().getString(R.string.feed_empty, args);
                Snackbar.make(view, string, Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Context context = feedFragment.getContext();
            // Without a context, a non-empty feed is ignored entirely, and the skeleton and
            // refresh state stay as they were.
            if (context != null) {
                FeedAdapter feedAdapter = feedFragment.adapter;
                if (feedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                List<Article> articles = feed.getArticles();
                Intrinsics.checkNotNullParameter(articles, "<set-?>");
                // The adapter takes the feed's own list instance as its items.
                feedAdapter.items = articles;
                FeedAdapter feedAdapter2 = feedFragment.adapter;
                if (feedAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Comparing with Boolean.TRUE treats a null external flag as false, so reader mode
                // is on only when the feed explicitly says true.
                feedAdapter2.readerMode = Intrinsics.areEqual(feed.getExternal(), Boolean.TRUE);
                Map<String, Versions> versions = feed.getVersions();
                // Only the "android" entry of the versions map is consulted; a missing map or a
                // missing entry means no version rule applies.
                Versions androidVersions = versions != null ? (Versions) versions.get("android") : null;
                // The update path runs when the android minimum is greater than 229 or the bad
                // list contains 229. For example, minimum 230 triggers it, minimum 229 does not,
                // and a bad list of [229] triggers it whatever the minimum is. A null minimum or a
                // null bad list counts as no restriction.
                if ((androidVersions != null ? androidVersions.getMinimum() : null) != null && androidVersions.getMinimum().intValue() > 229 || (androidVersions != null ? androidVersions.getBad() : null) != null && androidVersions.getBad().contains(229)) {
                    SkeletonScreen skeleton = feedFragment.skeleton;
                    if (skeleton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("skeleton");
                        throw null;
                    }
                    // Both branches end the skeleton the same way: layout suppression is lifted
                    // and the skeleton's stored adapter is set back on its list.
                    RecyclerView recyclerView = (RecyclerView) skeleton.recyclerView;
                    recyclerView.suppressLayout(false);
                    recyclerView.setAdapter(skeleton.adapter);
                    int defaultStyle = UpdateDialog.DEFAULT_STYLE;
                    FirebaseAnalytics firebaseAnalytics = feedFragment.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics.logEvent("show_update_dialog", null);
                    UpdateDialog updateDialog = new UpdateDialog(context);
                    updateDialog.setContentView(2131492913);
                    // A dialog that is not cancelable ignores the back key and taps outside it.
                    updateDialog.setCancelable(false);
                    // Type 1 makes the show listener turn the shared layout into the update notice
                    // rather than the rating prompt.
                    updateDialog.setOnShowListener(new DialogShowListener(updateDialog, firebaseAnalytics, context, 1));
                    updateDialog.show();
                } else {
                    SwipeRefreshLayout swipeRefreshLayout = feedFragment.swipeRefresh;
                    if (swipeRefreshLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                        throw null;
                    }
                    // The normal path turns pull-to-refresh back on and stops its spinner; the
                    // update-dialog branch does neither.
                    swipeRefreshLayout.setEnabled(true);
                    SwipeRefreshLayout swipeRefreshLayout2 = feedFragment.swipeRefresh;
                    if (swipeRefreshLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                        throw null;
                    }
                    swipeRefreshLayout2.setRefreshing(false);
                    SkeletonScreen skeleton2 = feedFragment.skeleton;
                    if (skeleton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("skeleton");
                        throw null;
                    }
                    RecyclerView recyclerView2 = (RecyclerView) skeleton2.recyclerView;
                    recyclerView2.suppressLayout(false);
                    recyclerView2.setAdapter(skeleton2.adapter);
                }
            }
        }
        return unit;
    }

    @Override // I4.l_2
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return onFeedLoaded(obj);
            default:
                return onConnectionChanged(obj);
        }
    }
}
