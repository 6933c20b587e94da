/*
 * Hosts the app's preference screen. The activity sets up a toolbar with an up arrow and places a
 * preference fragment in its container. The fragment inflates the preference XML and attaches
 * listeners to individual rows. When a setting changes, its listener records it with Firebase
 * Analytics and applies it straight away: night mode, the selected language's section, the set of
 * shown news sources, or the text size ratio on the shared repository. Link rows open an about
 * page, a privacy policy viewer or a send-to intent, and each lookup uses ?. so a key absent from
 * the XML leaves that row unwired.
 */
package daltania.ui

import am.ukraine.R
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.preference.ListPreference
import androidx.preference.MultiSelectListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import daltania.App
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.newssources.NewsSources
import app.ads.WebLinks
import sections.SectionOpener
import callbacks.SelectionListener

class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Replace the existing Fragment with new Fragment
        supportFragmentManager.commit {
            // Using replace rather than add keeps exactly one fragment in the container.
            replace(R.id.container, SettingsFragment())
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        /**
         * Assigned at the start of onCreatePreferences, before any listener is attached, so every
         * listener that reads it finds it initialized.
         */
        lateinit var analytics: FirebaseAnalytics

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)
            analytics = Firebase.analytics

            // Theme preference
            findPreference<ListPreference>(getString(R.string.pref_key_theme))?.setOnPreferenceChangeListener { _: Preference, newValue: Any ->
                analytics.activateSettingAnalytics(requireContext(), getString(R.string.pref_key_theme), newValue.toString())
                // The new value picks the mode app-wide: "light" gives MODE_NIGHT_NO and "dark"
                // gives MODE_NIGHT_YES. Any other string falls to following the system setting.
                AppCompatDelegate.setDefaultNightMode(when (newValue) {
                    "light" -> AppCompatDelegate.MODE_NIGHT_NO
                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                })
                // Returning true lets the ListPreference store the new value, so the choice
                // survives a restart; false would reject it.
                true
            }

            // Language preference
            findPreference<ListPreference>(getString(R.string.pref_key_language))?.apply {
                // The row is hidden when only one language code exists and shown when there are
                // two or more.
                isVisible = NewsSources.languageCodes.size > 1
                setOnPreferenceChangeListener { preference: Preference, newValue: Any ->
                    analytics.activateSettingAnalytics(requireContext(), getString(R.string.pref_key_language), newValue.toString())
                    // Change listeners run before the preference stores the new value, so the
                    // section is opened with newValue rather than by reading the stored
                    // preference.
                    SectionOpener.open(newValue.toString(), requireContext(), analytics)
                    true
                }
            }

            // About preference
            findPreference<Preference>(getString(R.string.pref_key_about))?.setOnPreferenceClickListener { _: Preference ->
                WebLinks.openAboutPage(requireContext())
                // Returning false leaves the click unhandled, so the preference's own default
                // click handling still runs after the about page is opened.
                false
            }

            // Privacy policy preference
            findPreference<Preference>(getString(R.string.pref_key_privacy))?.setOnPreferenceClickListener { preference: Preference ->
                FirebaseAnalytics.getInstance(requireContext()).logEvent(
                    FirebaseAnalytics.Event.SELECT_ITEM,
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to preference.key,
                        FirebaseAnalytics.Param.ITEM_NAME to "privacy",
                        FirebaseAnalytics.Param.CONTENT_TYPE to "url"
                    )
                )
                val intent = Intent(Intent.ACTION_VIEW, getString(R.string.privacy_policy_link).toUri())
                startActivity(intent)
                // Returning true marks the click as handled, unlike the about row above.
                true
            }

            // Contact us preference
            findPreference<Preference>(getString(R.string.pref_key_contact_us))?.setOnPreferenceClickListener { preference: Preference ->
                FirebaseAnalytics.getInstance(requireContext()).logEvent(
                    FirebaseAnalytics.Event.SELECT_ITEM,
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to preference.key,
                        FirebaseAnalytics.Param.ITEM_NAME to "contact_us",
                        FirebaseAnalytics.Param.CONTENT_TYPE to "email"
                    )
                )
                // SENDTO takes its target from the data URI set on the next line, so the recipient
                // comes entirely from the contact_us_link string.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = getString(R.string.contact_us_link).toUri()
                startActivity(intent)
                true
            }

            // Sources preference.
            findPreference<MultiSelectListPreference>(getString(R.string.pref_key_active_sources))?.apply {
                // Labels and stored values are built from the same list, so each stored value is
                // the source name itself.
                entries = App.repository.getSources().toTypedArray()
                entryValues = App.repository.getSources().toTypedArray()
                // The checked items are the visible sources each time the fragment is created,
                // not from the XML default.
                values = App.repository.sources.toSet()
                // The summary starts as the number of checked sources. For example, five visible
                // sources show "5".
                summary = values?.size.toString()

                // The summary shows how many sources are selected
                setOnPreferenceChangeListener { _: Preference, any: Any ->
                    @Suppress("UNCHECKED_CAST")
                    summary = (any as Set<String>).size.toString()
                    // The listener receives the full new set of checked names, not just the items
                    // that were toggled.
                    SelectionListener.showSources(requireContext(), any)
                    true
                }
            }

            // Font size preference
            findPreference<ListPreference>(getString(R.string.pref_key_font_size))?.apply {
                // Only a change listener is attached here. The current summary and entries come
                // from the XML as they stand.
                setOnPreferenceChangeListener { _: Preference, newValue: Any ->
                    analytics.activateSettingAnalytics(requireContext(), getString(R.string.pref_key_font_size), newValue.toString())
                    // The selected entry value is parsed as a float, so "1.5" becomes 1.5f. A
                    // non-numeric entry value would throw NumberFormatException.
                    App.repository.ratio = newValue.toString().toFloat()
                    true
                }
            }
        }
    }
}
