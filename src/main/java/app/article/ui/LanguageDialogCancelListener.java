/*
 * When a language dialog is cancelled, logs cancel_language_dialog and then opens a section named
 * by a fixed string resource, passing along the same analytics instance.
 */
package app.article.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import sections.SectionOpener;

public final class LanguageDialogCancelListener implements DialogInterface.OnCancelListener {
    public final Context activity;
    public final FirebaseAnalytics analytics;

    public LanguageDialogCancelListener(FirebaseAnalytics analytics, Context activity) {
        this.analytics = analytics;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.analytics.logEvent("cancel_language_dialog", null);
        int defaultStyle = UpdateDialog.DEFAULT_STYLE;
        Context context = this.activity;
        // Cancelling does not simply close the dialog; it goes on to open the section named by
        // this resource string.
        String string = context.getString(2131951695);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SectionOpener.open(string, context, this.analytics);
    }
}
