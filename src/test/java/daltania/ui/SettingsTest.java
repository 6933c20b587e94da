/*
 * Drives both settings screens under Robolectric: the fragment that MainActivity's settings action
 * opens and the standalone SettingsActivity. Each test checks a preference's effect on
 * App.repository, App.preferences, the analytics log and the intents it starts. Preferences are
 * found by string-resource key with pref(), changed with choose() so their change listeners run,
 * and clicked with clicked(), which reads back the started intent.
 */
package daltania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import daltania.App;
import daltania.R;

/** Both settings screens as a user reaches them, each preference doing what its listener says. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The default night mode is static AppCompat state; both tests leave it at MODE_NIGHT_YES, and
     * resetting keeps that from carrying into later tests.
     */
    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Changes a list preference the way its dialog does: the listener first, then the stored value. */
    private static void choose(Preference preference, Object value) {
        // callChangeListener returns false when the listener refuses the value, and the real
        // dialog would then not store it; the listener sees the old value still stored, as with
        // the dialog.
        assertTrue(preference.callChangeListener(value));
        // Any preference that is not a ListPreference is cast to MultiSelectListPreference, whose
        // value must then be a Set<String>.
        if (preference instanceof ListPreference) ((ListPreference) preference).setValue((String) value);
        else ((MultiSelectListPreference) preference).setValues((Set<String>) value);
    }

    /**
     * The type parameter lets callers assign the result to the concrete preference type without a
     * cast; the key is resolved through the fragment's resources.
     */
    private static <T extends Preference> T pref(PreferenceFragmentCompat f, int key) {
        return f.findPreference(f.getString(key));
    }

    /**
     * Reads the newest FirebaseAnalytics log line; an empty log makes get(-1) throw.
     */
    private static String lastEvent() {
        List<LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each call sees only what this
     * click started; the result is the action and the data URI joined by a space.
     */
    private static String clicked(PreferenceFragmentCompat f, int key) {
        pref(f, key).performClick();
        Intent started = shadowOf(f.requireActivity()).getNextStartedActivity();
        return started.getAction() + " " + started.getData();
    }

    @Test
    public void settingsFromTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu handler is called directly with a RoboMenuItem; idling lets the navigation to
        // settings finish before the fragment is looked up.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_source));
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.feeds_container);
        // The host's primary navigation fragment is the one shown for the current destination,
        // here the settings screen.
        SettingsFragment f = (SettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        Toolbar toolbar = f.requireView().findViewById(R.id.toolbar);
        assertEquals(f.getString(R.string.menu_settings_text), toolbar.getTitle().toString());
        assertTrue(toolbar.getNavigationIcon() != null);

        choose(pref(f, R.string.pref_font_size_key), "18");
        assertEquals(18f, App.repository.ratio, 0f);
        assertEquals("18", App.preferences.getString(f.getString(R.string.filter_ratio_key), null));
        assertTrue(lastEvent().startsWith("change_setting") && lastEvent().contains("18"));
        choose(pref(f, R.string.pref_text_spacing_key), "1.8");
        assertTrue(lastEvent().contains("1.8"));
        choose(pref(f, R.string.pref_language_key), "ru");
        assertEquals("ru", App.repository.defaultSource);
        assertEquals("ua-ru", App.repository.currentSource);

        // Initially every source is selected, and the summary shows the count of selected sources.
        MultiSelectListPreference feeds = pref(f, R.string.pref_feeds_key);
        List<String> all = App.repository.getSources();
        assertEquals(all.size(), feeds.getEntries().length);
        assertEquals(new HashSet<>(all), feeds.getValues());
        assertEquals(String.valueOf(all.size()), feeds.getSummary());
        // Choosing sources 2 and 0 keeps the getSources order, giving [0, 2]; the unselected rest
        // is stored, so with five sources the set would hold three, among them source 1.
        choose(feeds, new HashSet<>(Arrays.asList(all.get(2), all.get(0))));
        assertEquals("2", feeds.getSummary());
        assertEquals(Arrays.asList(all.get(0), all.get(2)), App.repository.sources);
        Set<String> hidden = App.preferences.getStringSet(f.getString(R.string.sources_list_key), null);
        assertEquals(all.size() - 2, hidden.size());
        assertTrue(hidden.contains(all.get(1)) && !hidden.contains(all.get(0)));

        assertTrue(clicked(f, R.string.about_section_key).startsWith(Intent.ACTION_VIEW + " https://about.publisher.example/app/"));
        assertTrue(clicked(f, R.string.privacy_policy_key).startsWith(Intent.ACTION_VIEW + " https://about.publisher.example/privacy/"));
        pref(f, R.string.pref_night_mode_key).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void settingsActivity() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // This activity's views and keys come from am.ukraine.R, while the language stored below
        // still uses daltania's default_source_key.
        assertTrue(((Toolbar) activity.findViewById(am.ukraine.R.id.toolbar)).getNavigationIcon() != null);
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(am.ukraine.R.id.container);

        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        choose(pref(f, am.ukraine.R.string.pref_key_font_size), "21");
        assertTrue(lastEvent().contains("21"));
        assertEquals(21f, App.repository.ratio, 0f);
        ListPreference language = pref(f, am.ukraine.R.string.pref_key_language);
        assertTrue(language.isVisible());
        choose(language, "ru");
        assertEquals("ua-ru", App.repository.currentSource);
        assertEquals("ru", App.preferences.getString(f.getString(R.string.default_source_key), null));

        assertTrue(clicked(f, am.ukraine.R.string.pref_key_about).startsWith(Intent.ACTION_VIEW + " https://about.publisher.example/app/"));
        // Privacy is matched exactly against the link resource and also logs a select_item event
        // naming privacy.
        assertEquals(Intent.ACTION_VIEW + " " + f.getString(am.ukraine.R.string.privacy_policy_link), clicked(f, am.ukraine.R.string.pref_key_privacy));
        assertTrue(lastEvent().startsWith("select_item") && lastEvent().contains("privacy"));
        assertEquals(Intent.ACTION_SENDTO + " " + f.getString(am.ukraine.R.string.contact_us_link), clicked(f, am.ukraine.R.string.pref_key_contact_us));

        MultiSelectListPreference sources = pref(f, am.ukraine.R.string.pref_key_active_sources);
        assertEquals(App.repository.getSources().size(), sources.getEntries().length);
        assertEquals(String.valueOf(App.repository.sources.size()), sources.getSummary());
        choose(sources, new HashSet<>(Arrays.asList("rbc.ua", "bbc.com")));
        assertEquals("2", sources.getSummary());
        // A newly built MainActivity lists only the two chosen sources, so the selection outlives
        // this activity.
        RecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.sources_list);
        assertEquals(2, list.getAdapter().getItemCount());

        choose(pref(f, am.ukraine.R.string.pref_key_theme), "dark");
        assertTrue(lastEvent().startsWith("change_setting") && lastEvent().contains("dark"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
