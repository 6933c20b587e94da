/*
 * Hosts navigation and drives the consent and ad lifecycle. onCreate installs the layout and
 * registers a destination listener. If stored consent already permits ads, it initializes them at
 * once. It then marks consent as requested and queues a consent update on the consent executor
 * with success and failure listeners. onDestroy destroys every native ad in the shared AdUtils
 * list and empties it, and the action_source menu item logs an event and navigates to settings.
 */
package daltania.ui;

import C5.ActivityLazyInitializer;


import G3.ConsentSuccessListener;

import kotlin.jvm.internal.Intrinsics;

import P2.ConsentComponents;
import P2.ConsentInfo;
import P2.ConsentInfoProvider;
import P2.ConsentUpdateTask;

import Y1.ConsentFailureListener;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.lifecycle.ConsentRequestParameters;

import daltania.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.Eb;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.LazyKt;

import app.article.ui.NavigationTracker;

import java.util.Iterator;
import java.util.concurrent.Executor;

import app.ads.AdUtils;

import androidx.navigation.NavController;

import kotlin.Lazy;

public final class MainActivity extends AppCompatActivity {
    public static final int NO_ID;
    public Integer cachedId;
    public final Lazy analytics;
    public final Lazy navigator;

    static {
        NO_ID = 0;
    }

    public MainActivity() {
        h1.LazyInitializer analyticsInitializer = new h1.LazyInitializer(12);
        // Both lazies use the default synchronized mode and run their initializers on the first
        // getValue. The navigator is first read just after setContentView has installed the
        // layout.
        this.analytics = LazyKt.lazy(analyticsInitializer);
        ActivityLazyInitializer navigatorInitializer = new ActivityLazyInitializer(8, this);
        this.navigator = LazyKt.lazy(navigatorInitializer);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        ((NavController) this.navigator.getValue()).addOnDestinationChangedListener(new NavigationTracker(this));
        ConsentComponents components = ConsentComponents.get(this);
        Object object = components.consentInfoProvider;
        ConsentInfo consentInfo = (ConsentInfo) ((ConsentInfoProvider) object).get();
        ConsentRequestParameters parameters = new ConsentRequestParameters();
        // Consent stored from an earlier run can allow ads right away, before the queued update
        // finishes.
        if (consentInfo.canRequestAds()) {
            AdUtils.initialize(this);
        }
        ConsentSuccessListener successListener = new ConsentSuccessListener(5, this, consentInfo);
        ConsentFailureListener failureListener = new ConsentFailureListener(2);
        Object lock = consentInfo.lock;
        // The requested flag is written under the consent object's lock before the update task is
        // handed to the executor.
        synchronized (lock) {
            consentInfo.requested = true;
        }
        ConsentComponents consentComponents = consentInfo.components;
        consentComponents.getClass();
        // The update runs on the components' executor, not inline, and reports through the two
        // listeners.
        Object executor = consentComponents.executor;
        ((Executor) executor).execute(new ConsentUpdateTask(consentComponents, this, parameters, successListener, failureListener, 0));
    }

    @Override
    public final void onDestroy() {
        Eb adLoader = AdUtils.adLoader;
        // AdUtils.nativeAds is static, so ads loaded by any screen are destroyed here. Clearing
        // the list afterwards keeps destroyed ads out of it.
        Iterator iterator = AdUtils.nativeAds.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            NativeAd nativeAd = (NativeAd) next;
            nativeAd.destroy();
        }
        AdUtils.nativeAds.clear();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == R.id.action_source) {
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.analytics.getValue();
            // The event is logged with no parameters before navigating to the settings
            // destination.
            firebaseAnalytics.logEvent("click_settings", null);
            ((NavController) this.navigator.getValue()).navigate(new n0.SettingsDirections());
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
