/*
 * Handles the rate button: it logs click_rate_now, opens the store listing with a VIEW intent on a
 * market: URI, then dismisses the dialog.
 */
package app.article.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RateNowClickListener implements View.OnClickListener {
    public final FirebaseAnalytics analytics;
    public final Context context;
    public final DialogInterface dialog;

    public RateNowClickListener(FirebaseAnalytics analytics, Context context, DialogInterface dialog) {
        this.analytics = analytics;
        this.context = context;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        firebaseAnalytics.logEvent("click_rate_now", null);
        int defaultStyle = UpdateDialog.DEFAULT_STYLE;
        Context context = this.context;
        Uri uri = Uri.parse("market://details?id=example.newsreader");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            // Devices with no app that can handle market: links throw ActivityNotFoundException,
            // which is ignored.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        // Dismissal sits outside the try, so the dialog closes whether or not the store opened.
        this.dialog.dismiss();
    }
}
