/*
 * Called with the selected language code; shared preferences and repository fields are updated
 * before the analytics event is sent.
 */
package sections;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.newssources.NewsSources;

import com.google.firebase.analytics.FirebaseAnalytics;

import daltania.App;
import daltania.R;

/**
 * Applies a chosen language: stores it as the default source, points the repository's region at
 * it and logs the choice.
 */
public final class SectionOpener {
    public static void open(String code, Context context, FirebaseAnalytics analytics) {
        SharedPreferences.Editor editor = App.preferences.edit();
        editor.putString(context.getString(R.string.default_source_key), code);
        // apply saves asynchronously, while the repository fields below change at once.
        editor.apply();
        App.repository.defaultSource = code;
        // currentSource becomes whatever languageCodes maps the code to, or null if the code is
        // absent; DownloadConf fetches the config for this value.
        App.repository.currentSource = (String) NewsSources.languageCodes.get(code);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, code);
        analytics.logEvent("select_language", bundle);
    }
}
