/*
 * Handles both change and click events for several settings preferences, with kind choosing the
 * action. Every change is logged to analytics first and then applied. Kind 0 updates the
 * repository's ratio, kind 2 switches language through SectionOpener, and other change kinds only
 * log. Each click logs its own event, then toggles night mode or opens a web page.
 */
package screens;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;

import app.ads.WebLinks;

import daltania.App;
import daltania.ui.SettingsAnalyticsKt;
import daltania.ui.SettingsFragment;

import sections.SectionOpener;

/**
 * Listens to the settings screen: kinds 0 font size, 4 text spacing and 2 language are changes;
 * kinds 5 night mode, 3 about and 1 privacy are clicks.
 */
public final class SettingsListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Context context = this.fragment.requireContext();
        // String.valueOf turns the new value into text for both logging and parsing; a null value
        // becomes the text null.
        String value = String.valueOf(newValue);
        SettingsAnalyticsKt.activateSettingAnalytics(this.fragment.firebaseAnalytics, context, preference.getKey(), value);
        switch (this.kind) {
            case 0:
                // The font size is stored under the ratio key, so the feed and article read it.
                App.repository.ratio = Float.parseFloat(value);
                return true;
            case 2:
                SectionOpener.open(value, context, this.fragment.firebaseAnalytics);
                return true;
            // Kind 4 and any other change kind only log; returning true still lets the preference
            // store the value.
            default:
                return true;
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        Context context = this.fragment.requireContext();
        switch (this.kind) {
            case 5:
                this.fragment.firebaseAnalytics.logEvent("click_night_mode", null);
                // Toggles between yes and no only: any mode other than MODE_NIGHT_YES, including
                // follow-system, switches to yes.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
                return true;
            case 3:
                this.fragment.firebaseAnalytics.logEvent("click_about", null);
                WebLinks.openAboutPage(context);
                return true;
            // Every click kind other than 5 and 3 opens the privacy page.
            default:
                this.fragment.firebaseAnalytics.logEvent("click_privacy", null);
                WebLinks.openPrivacyPage(context);
                return true;
        }
    }
}
