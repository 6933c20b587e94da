package app.article.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class LanguageDialogCancelListener implements DialogInterface.OnCancelListener {
    public final h.i activity;
    public final FirebaseAnalytics analytics;

    public LanguageDialogCancelListener(FirebaseAnalytics analytics, h.i activity) {
        this.analytics = analytics;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.analytics.a("cancel_language_dialog", null);
        int defaultStyle = UpdateDialog.DEFAULT_STYLE;
        Context context = this.activity;
        String string = context.getString(2131951695);
        J4.j_2.d(string, "getString(...)");
        K2.g_2.l(string, context, this.analytics);
    }
}
