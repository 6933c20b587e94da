/*
 * Launches MainActivity under Robolectric and checks what a user meets: the start destination,
 * native ads, the language and rate dialogs, menu links and the feed reopened at launch. Results
 * are read from shared state rather than only from views: App.repository, App.preferences, the
 * static AdUtils lists, log lines under the FirebaseAnalytics tag, and the latest shown dialog.
 * Work posted to the main looper runs only when idle() or await() drains it, so checks after a
 * click, cancel or navigation come after one of them. A second start() in the same test acts as a
 * relaunch that reads what the first one stored.
 */
package daltania.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import daltania.App;
import daltania.R;
import daltania.model.Article;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import screens.NavigateToSource;

/** The main and sources screens, started as Android starts the app: App, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * AdUtils keeps this state in static fields shared by the tests; clearing it first makes each
     * awaited ad count, such as nativeAds.size() == 1, start from zero.
     */
    @Before
    public void resetAds() {
        AdUtils.initialized.set(false);
        AdUtils.nativeAds.clear();
    }

    /**
     * setup() takes the activity through create, start and resume with its views laid out, so
     * lists already have rows; older activities from earlier calls are not finished.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static NavController nav(MainActivity activity) {
        return (NavController) activity.navigator.getValue();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 500 times with a 10 ms sleep, about five seconds, idling the main looper each
     * round so UI-thread follow-ups of background work can run; a condition already true skips the
     * loop, and one never true fails the final assertion.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Matching the event name plus a space keeps "select_source" from also matching a longer event
     * name that merely starts with it.
     */
    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(item -> item.msg.startsWith(event + " "));
    }

    @Test
    public void startsOnTheSourcesScreenStartsAdsOpensSettingsAndDestroysAds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // The intent comes from the manifest's launcher entry, so the class-name check below
        // proves MainActivity is what Android would start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(R.id.sourcesFragment, nav(activity).getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.sources_list);
        assertEquals(App.repository.sources.size(), list.getAdapter().getItemCount());
        // Consent allows ads: they start, and the UI-thread follow-up loads a native ad.
        await(() -> AdUtils.nativeAds.size() == 1);
        // The ad is kept before destroy() empties the list, so it can still be checked afterwards.
        NativeAd ad = AdUtils.nativeAds.get(0);
        shadowOf(activity).clickMenuItem(R.id.action_source);
        assertTrue(logged("click_settings"));
        assertEquals(R.id.settingsFragment, nav(activity).getCurrentDestination().getId());
        controller.destroy();
        assertTrue(AdUtils.nativeAds.isEmpty());
        assertNull(ad.getHeadline());
    }

    @Test
    public void aTappedSourceOpensItsFeedAndIsReopenedAtLaunch() throws Exception {
        MainActivity activity = start();
        // Waiting for the first ad before tapping means the count of 2 awaited below is reached
        // only after the feed opens.
        await(() -> AdUtils.nativeAds.size() == 1);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; setup() has
        // laid out the visible rows, so row 1, the second source, exists.
        RecyclerView.ViewHolder row = ((RecyclerView) activity.findViewById(R.id.sources_list)).findViewHolderForAdapterPosition(1);
        String source = App.repository.sources.get(1);
        assertEquals(source, ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertNotNull(row.itemView.findViewById(R.id.logo));
        row.itemView.performClick();
        idle();
        assertEquals(R.id.feedFragment, nav(activity).getCurrentDestination().getId());
        assertEquals(source, nav(activity).getCurrentBackStackEntry().getArguments().getString("source"));
        assertEquals(source, App.preferences.getString(activity.getString(R.string.setting_source), null));
        assertTrue(logged("select_source"));
        await(() -> AdUtils.nativeAds.size() == 2);
        // The stored feed is opened at once on the next start, unless it is not among the sources.
        assertEquals(R.id.feedFragment, nav(start()).getCurrentDestination().getId());
        // A stored launch feed that is not among the sources makes the next start fall back to the
        // sources screen.
        App.preferences.edit().putString(activity.getString(R.string.pref_launch_feed_key), "gone.example").commit();
        assertEquals(R.id.sourcesFragment, nav(start()).getCurrentDestination().getId());
    }

    @Test
    public void theLanguageDialogAppliesTheChoiceOrOnCancelTheDefaultOnce() {
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RecyclerView) dialog.findViewById(R.id.language_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("ru", App.preferences.getString(activity.getString(R.string.default_source_key), null));
        assertEquals("ru", App.repository.defaultSource);
        assertEquals("ua-ru", App.repository.currentSource);
        // Both the stored preference and the in-memory defaultSource must be cleared for the next
        // start to ask again.
        App.preferences.edit().clear().commit();
        App.repository.defaultSource = null;
        start();
        Dialog second = ShadowDialog.getLatestDialog();
        second.cancel();
        // Dialog.cancel() delivers its cancel listener through a message, so the looper must be
        // idled before the default is applied.
        idle();
        assertTrue(logged("cancel_language_dialog"));
        assertEquals("uk", App.repository.defaultSource);
        assertEquals("ua", App.repository.currentSource);
        // The default set on cancel is kept, so a third start shows no new dialog and the
        // cancelled one stays the latest.
        start();
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theMenuOpensAboutPrivacyAndContactOrToastsWithoutBrowser() {
        ShadowActivity activity = shadowOf(start());
        activity.clickMenuItem(R.id.menu_about);
        assertEquals("https://about.publisher.example/app/About_Us.html?utm_source=app", activity.getNextStartedActivity().getDataString());
        activity.clickMenuItem(R.id.menu_privacy);
        assertEquals("https://about.publisher.example/privacy/#About Us", activity.getNextStartedActivity().getDataString());
        activity.clickMenuItem(R.id.menu_contact);
        // The contact item starts a chooser; the mail intent travels inside it as EXTRA_INTENT.
        Intent mail = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // With checkActivities(true) Robolectric throws ActivityNotFoundException for intents
        // nothing resolves; with no browser installed, the about link falls back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.clickMenuItem(R.id.menu_about);
        assertEquals("No Browser Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returnsFromArticlesCountVisitsAndShowTheRateDialogAtThirty() {
        MainActivity activity = start();
        NavController nav = nav(activity);
        String counter = activity.getString(R.string.rate_counter_key);
        // Starting at 29 means the first counted visit reaches 30, where the rate dialog appears.
        App.preferences.edit().putInt(counter, 29).commit();
        nav.navigate(new NavigateToSource("rbc.ua"));
        Bundle args = new Bundle();
        args.putSerializable("article", new Article("Title", "https://rbc.ua/a", "rbc.ua", null, "a.html", 0L));
        args.putString("source", "rbc.ua");
        Runnable visit = () -> {
            nav.navigate(R.id.navigate_to_article, args);
            nav.popBackStack();
            idle();
        };
        visit.run();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.rate_now).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=example.newsreader", shadowOf(activity).getNextStartedActivity().getDataString());
        // Three visits from 29 end at 31, not 32, and the first dialog stays the latest, so
        // nothing new is shown past 30.
        visit.run();
        visit.run();
        assertEquals(31, App.preferences.getInt(counter, 0));
        assertSame(rate, ShadowDialog.getLatestDialog());
        App.preferences.edit().putInt(counter, 29).commit();
        visit.run();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.no_thanks).performClick();
        assertFalse(again.isShowing());
        // Without a network no visit is counted.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        visit.run();
        assertEquals(30, App.preferences.getInt(counter, 0));
        nav.popBackStack();
        idle();
        assertEquals(R.id.sourcesFragment, nav.getCurrentDestination().getId());
    }
}
