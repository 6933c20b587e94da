/*
 * Listens for navigation changes in the main activity, runs side effects keyed on the destination
 * just left, and logs a screen_view for every change. The activity's cachedId holds the previous
 * destination id. Moving from one particular screen to SourcesFragment wipes WebView storage and
 * cache. Leaving a different particular screen loads native ads and may show the rate dialog.
 * cachedId is updated only after these checks, so they always compare against the previous
 * destination.
 */
package app.article.ui;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebStorage;
import android.webkit.WebView;

import app.ads.AdUtils;
import app.ads.ApiClient;
import kotlin.text.StringsKt;

import daltania.App;
import daltania.ui.MainActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationTracker implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public NavigationTracker(MainActivity activity) {
        this.activity = activity;
    }

    @Override // n0.m_2
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        MainActivity mainActivity = this.activity;
        Lazy analyticsLazy = mainActivity.analytics;
        // The cast assumes every destination is a fragment destination. The screen name is the
        // class name after its last dot, or the whole name if it contains no dot.
        String className = ((FragmentNavigator.Destination) destination).getClassName();
        if (className == null) {
            throw new IllegalStateException("Fragment class was not set");
        }
        int destinationId = destination.getId();
        String screenName = StringsKt.substringAfterLast(className, '.', className);
        Integer previousId = mainActivity.cachedId;
        if (screenName.equals("SourcesFragment") && previousId != null && previousId.intValue() == 2131296476) {
            try {
                // Any failure while clearing WebView data is swallowed, so cachedId is still
                // updated and the screen_view is still logged.
                WebStorage.getInstance().deleteAllData();
                new WebView(mainActivity).clearCache(true);
            } catch (Exception ignored) {
            }
        } else {
            Integer lastId = mainActivity.cachedId;
            if (lastId != null && lastId.intValue() == 2131296361) {
                AdUtils.loadNativeAds(mainActivity);
                int defaultStyle = UpdateDialog.DEFAULT_STYLE;
                FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) analyticsLazy.getValue();
                Intrinsics.checkNotNullParameter(firebaseAnalytics, "analytics");
                // Visits are counted only when the network is available and the device runs API 30
                // or newer; offline or older devices never advance the counter.
                if (ApiClient.isNetworkAvailable(mainActivity) && Build.VERSION.SDK_INT >= 30) {
                    String string = mainActivity.getString(2131951852);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    SharedPreferences sharedPreferences = App.preferences;
                    int visits = sharedPreferences.getInt(string, 0);
                    // The counter stops at 31. A stored 29 becomes 30 and shows the dialog, a
                    // stored 30 becomes 31 without showing it, and from 31 on nothing is written,
                    // so the prompt appears at most once.
                    if (visits <= 30) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        visits++;
                        editor.putInt(string, visits);
                        editor.apply();
                    }
                    if (visits == 30) {
                        firebaseAnalytics.logEvent("show_rate_dialog", null);
                        UpdateDialog updateDialog = new UpdateDialog(mainActivity);
                        updateDialog.setContentView(2131492913);
                        updateDialog.setOnShowListener(new DialogShowListener(updateDialog, firebaseAnalytics, mainActivity, 0));
                        updateDialog.show();
                    }
                }
            }
        }
        mainActivity.cachedId = Integer.valueOf(destinationId);
        FirebaseAnalytics screenAnalytics = (FirebaseAnalytics) analyticsLazy.getValue();
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", className);
        screenAnalytics.logEvent("screen_view", bundle);
    }
}
