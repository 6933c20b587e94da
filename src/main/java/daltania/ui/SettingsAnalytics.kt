/*
 * Extension on FirebaseAnalytics that sends one change_setting event per setting change, with key
 * and value parameters.
 */
package daltania.ui

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs a changed setting: its key and new value. */
fun FirebaseAnalytics.activateSettingAnalytics(context: Context, key: String, value: String) {
    logEvent("change_setting", bundleOf("key" to key, "value" to value))
}
