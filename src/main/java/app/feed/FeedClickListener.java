/*
 * One click listener class shared by several kinds of rows, dispatching on classId: 0 goes to
 * ArticleHolder, 1 to SectionItemHolder, 2 to SourceHolder, 3 to the store update action, and any
 * other value navigates up. first and second carry the objects that kind needs. Their types must
 * match the casts in that case, or onClick throws ClassCastException.
 */
package app.feed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.navigation.NavController;

/**
 * Handles clicks on articles, sections and sources, on the update button and on navigation up.
 */
public final class FeedClickListener implements View.OnClickListener {
    public final int classId;
    public final Object first;
    public final Object second;

    public FeedClickListener(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        Object second = this.second;
        Object first = this.first;
        switch (classId) {
            case 0:
                ArticleHolder.onClicked((ArticleHolder) first, (FeedAdapter) second, view);
                return;
            case 1:
                SectionItemHolder.onClicked((SectionAdapter) first, (SectionItemHolder) second, view);
                return;
            case 2:
                SourceHolder.onClicked((SourceHolder) first, (SourceAdapter) second, view);
                return;
            case 3:
                // For this kind, first is the analytics instance and second a Context that can
                // start an activity.
                FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) first;
                Context context = (Context) second;
                firebaseAnalytics.logEvent("click_update_now", null);
                // If no app can handle the market URI, the click does nothing beyond the logged
                // event.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=am.ukraine")));
                    return;
                } catch (ActivityNotFoundException e) {
                    return;
                }
            default:
                // Only first is used here, and it must be a NavController.
                NavController navController = (NavController) first;
                navController.navigateUp();
                return;
        }
    }
}
