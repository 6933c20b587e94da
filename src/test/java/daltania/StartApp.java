/*
 * Runs the whole app under Robolectric against a ContentServer serving a local sample folder, and
 * prints what a user would see. It launches MainActivity from the package's launch intent and
 * pumps the main looper before each print. It then taps the first row of each list in turn:
 * language, sources, feed. The print step walks the activity window and every showing dialog depth
 * first, writing the non-empty text of each visible TextView.
 */
package daltania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ApiClient;
import content.ContentServer;
import daltania.ui.MainActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command, not a test (surefire's default run skips it):
 * mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the app as Android does (the Application, then the launcher activity from the manifest)
 * against the content stand-in serving stubs/content/sample, and prints the texts of the visible
 * views: the first screen, then the feed of the first source after choosing the first language,
 * then its first article.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer(new File("stubs/content/sample"));
        ApiClient.service = ApiClient.create(server.start());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            print("First screen", activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The language dialog appears only on some starts, so it is tapped only when it is
            // present and showing.
            if (dialog != null && dialog.isShowing()) {
                click(dialog.findViewById(R.id.language_list));
            }
            click(activity.findViewById(R.id.sources_list));
            print("The first source's feed", activity);
            click(activity.findViewById(R.id.feed_recycler_view));
            print("Its first article", activity);
        } finally {
            server.stop();
        }
    }

    private static void click(RecyclerView list) {
        // Throws NullPointerException if row 0 is not bound yet, which is why each tap follows a
        // print that has pumped the looper.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static void print(String title, MainActivity activity) throws InterruptedException {
        // About two seconds of wall time, with the looper drained each round, so network replies
        // can arrive and post their results.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + title);
        texts(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void texts(View view) {
        // A hidden view hides its whole subtree, so nothing below it is printed.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty texts print, so blank labels add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
