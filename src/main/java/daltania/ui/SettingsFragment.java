/*
 * Builds the settings screen from an XML preference resource and attaches a change or click
 * listener to each preference it finds by key, skipping any key the resource lacks. The feeds
 * multi-select is filled from App.repository, so its choices and initial selection match the
 * repository's source list at the time the screen is built. The language entry is hidden unless
 * NewsSources offers more than one language code.
 */
package daltania.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import daltania.App;
import daltania.R;

import callbacks.SelectionListener;

import app.newssources.NewsSources;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import screens.SettingsListener;


import app.ads.WebLinks;


public final class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * Set in onCreatePreferences before any listener below is attached, so listeners holding this
     * fragment see it already assigned.
     */
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The title is set after WebLinks.setupToolbar has run, so this string is the last one
        // applied to the toolbar.
        WebLinks.setupToolbar(this, view);
        ((Toolbar) view.findViewById(R.id.toolbar_settings)).setTitle(R.string.menu_settings_text);
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        // str is the root key passed in by PreferenceFragmentCompat; null inflates the whole
        // hierarchy, otherwise only the screen under that key.
        setPreferencesFromResource(R.xml.settings_preferences, str);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Preference findPreference = findPreference(getString(R.string.pref_font_size_key));
        boolean visible = false;
        if (findPreference != null) {
            // Each preference gets its own SettingsListener bound to this fragment with a distinct
            // integer argument. Font size, spacing and language use change listeners; night mode,
            // about and privacy use click listeners.
            findPreference.setOnPreferenceChangeListener(new SettingsListener(this, 0));
        }
        Preference findPreference2 = findPreference(getString(R.string.pref_text_spacing_key));
        if (findPreference2 != null) {
            findPreference2.setOnPreferenceChangeListener(new SettingsListener(this, 4));
        }
        // The cast throws ClassCastException if the feeds key names a preference of another type.
        MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) findPreference(getString(R.string.pref_feeds_key));
        if (multiSelectListPreference != null) {
            SharedPreferences sharedPreferences = App.preferences;
            // Labels and stored values come from the same list, so each entry's value equals its
            // shown name.
            multiSelectListPreference.setEntries(App.repository.getSources().toArray(new String[0]));
            multiSelectListPreference.setEntryValues(App.repository.getSources().toArray(new String[0]));
            // The selection is a new HashSet copied from repository.sources, so later changes to
            // the preference's set do not touch that list.
            multiSelectListPreference.setValues(new HashSet<>(App.repository.sources));
            Set<String> set = multiSelectListPreference.getValues();
            // The summary is the count of selected feeds as text; for example, three selected
            // sources give "3".
            multiSelectListPreference.setSummary(String.valueOf(set != null ? Integer.valueOf(set.size()) : null));
            multiSelectListPreference.setOnPreferenceChangeListener(new SelectionListener(6, this, multiSelectListPreference));
        }
        Preference findPreference3 = findPreference(getString(R.string.pref_language_key));
        if (findPreference3 != null) {
            // The language choice only matters when more than one language is offered
            if (NewsSources.languageCodes.size() > 1) {
                visible = true;
            }
            findPreference3.setVisible(visible);
            findPreference3.setOnPreferenceChangeListener(new SettingsListener(this, 2));
        }
        Preference findPreference4 = findPreference(getString(R.string.pref_night_mode_key));
        if (findPreference4 != null) {
            findPreference4.setOnPreferenceClickListener(new SettingsListener(this, 5));
        }
        Preference findPreference5 = findPreference(getString(R.string.about_section_key));
        if (findPreference5 != null) {
            findPreference5.setOnPreferenceClickListener(new SettingsListener(this, 3));
        }
        Preference findPreference6 = findPreference(getString(R.string.privacy_policy_key));
        if (findPreference6 != null) {
            findPreference6.setOnPreferenceClickListener(new SettingsListener(this, 1));
        }
    }
}
