/*
 * Sets up the buttons of a shared dialog layout once the dialog is shown, in one of two modes set
 * by the type code. Type 0 configures it as a rating prompt; any other type rewrites it into an
 * update notice. Both callers set the content view before calling show, so the views looked up by
 * id exist by the time onShow runs.
 */
package app.article.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import app.feed.FeedClickListener;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final UpdateDialog dialog;
    public final FirebaseAnalytics analytics;
    public final Context context;

    public DialogShowListener(UpdateDialog dialog, FirebaseAnalytics analytics, Context context, int type) {
        this.type = type;
        this.dialog = dialog;
        this.analytics = analytics;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                Dialog rateDialog = this.dialog;
                // The action button opens the store listing through RateNowClickListener, which
                // also dismisses the DialogInterface passed in here.
                rateDialog.findViewById(2131296678).setOnClickListener(new RateNowClickListener(this.analytics, this.context, dialogInterface));
                rateDialog.findViewById(2131296624).setOnClickListener(new com.google.android.material.datepicker.m_2(2, dialogInterface));
                break;
            default:
                Dialog updateDialog = this.dialog;
                ((TextView) updateDialog.findViewById(2131296783)).setText(2131951711);
                Button button = (Button) updateDialog.findViewById(2131296678);
                button.setText(2131951881);
                // In the update notice, the same action button gets new text and a feed click
                // listener with code 3 that carries the analytics and the context.
                button.setOnClickListener(new FeedClickListener(3, this.analytics, this.context));
                // 8 is View.GONE: the second button is taken out of the layout rather than just
                // hidden, which leaves the single action button.
                updateDialog.findViewById(2131296624).setVisibility(8);
                break;
        }
    }
}
