/*
 * Reacts to a change of the sources multi-select. It sets the summary to the number of checked
 * sources, stores the unchecked ones as hidden, recomputes the repository's visible sources and
 * logs the change.
 */
package callbacks;

import android.content.Context;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import daltania.App;
import daltania.R;
import daltania.ui.SettingsAnalyticsKt;
import daltania.ui.SettingsFragment;

import java.util.HashSet;
import java.util.Set;

/**
 * Kind 6: the feeds multi-select. The checked sources are the visible ones; the rest are stored as
 * the hidden set that App filters out.
 */
public final class SelectionListener implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final SettingsFragment fragment;
    public final MultiSelectListPreference preference;

    public SelectionListener(int kind, SettingsFragment fragment, MultiSelectListPreference preference) {
        this.kind = kind;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The multi-select passes its new value as a set of entry values; the cast relies on that.
        Set<String> selected = (Set<String>) newValue;
        Context context = this.fragment.requireContext();
        // The summary shows only the count, for example 3 when three sources are checked.
        this.preference.setSummary(String.valueOf(selected.size()));
        showSources(context, selected);
        SettingsAnalyticsKt.activateSettingAnalytics(this.fragment.firebaseAnalytics, context, preference.getKey(), String.valueOf(selected.size()));
        // Returning true also lets the preference persist the new selection.
        return true;
    }

    /** Makes the selected sources the visible ones: the rest are stored as the hidden set and filtered out. */
    public static void showSources(Context context, Set<String> selected) {
        // hidden is every source getSources returns, minus the selected ones: with sources {a, b,
        // c} and {a} selected, {b, c} is stored.
        Set<String> hidden = new HashSet<>(App.repository.getSources());
        hidden.removeAll(selected);
        // apply writes asynchronously; the repository is updated right after without waiting.
        App.preferences.edit().putStringSet(context.getString(R.string.sources_list_key), hidden).apply();
        // filterSources receives the hidden set, not the selection.
        App.repository.sources = App.repository.filterSources(hidden);
    }
}
