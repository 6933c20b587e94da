/*
 * Static helpers for opening pages in a Custom Tab, formatting a color resource as a hex string,
 * and wiring a fragment's toolbar to its navigation controller.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import daltania.R;

import androidx.browser.customtabs.CustomTabsIntent;

import androidx.navigation.fragment.NavHostFragment;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

import androidx.navigation.NavController;
import androidx.navigation.ui.ToolbarOnDestinationChangedListener;

import app.feed.FeedClickListener;

public final class WebLinks {
    /**
     * A null uri is ignored. The tab shows the page title only when showTitle is true, and the URL
     * bar stays in place while scrolling.
     */
    public static void openCustomTab(Context context, Uri uri, boolean showTitle) {
        if (uri == null) {
            return;
        }
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(showTitle);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
        try {
            customTabsIntent.launchUrl(context, uri);
        } catch (Exception unused) {
            Toast.makeText(context, "No Browser Found", 0).show();
        }
    }

    public static void openAboutPage(Context context) {
        String string = context.getString(R.string.about_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Spaces become underscores to form the page name, e.g. "About Us" becomes "About_Us".
        String strReplace = string.replace(' ', '_');
        Intrinsics.checkNotNullExpressionValue(strReplace, "replace(...)");
        openCustomTab(context, Uri.parse("https://about.publisher.example/app/" + strReplace + ".html?utm_source=app"), false);
    }

    public static void openPrivacyPage(Context context) {
        String string = context.getString(R.string.about_title);
        // The title goes into the fragment unchanged, spaces included, and the tab shows its
        // title.
        openCustomTab(context, Uri.parse("https://about.publisher.example/privacy/#" + string), true);
    }

    public static String getHexColor(Context context, int i) {
        String hexString = Integer.toHexString(context.getColor(i));
        Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
        // toHexString drops leading zeros, so an alpha byte below 0x10 is padded back first.
        hexString = "00000000".substring(hexString.length()) + hexString;
        // Dropping the first two digits removes alpha, e.g. 0x0A112233 pads to "0a112233" and
        // returns "#112233".
        String strSubstring = hexString.substring(2);
        Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        return "#".concat(strSubstring);
    }

    public static void setupToolbar(Fragment fragment, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppCompatActivity owner = fragment.getActivity() instanceof AppCompatActivity ? (AppCompatActivity) fragment.getActivity() : null;
        if (owner == null) {
            owner = null;
        }
        // Without an AppCompatActivity owner the toolbar is left untouched.
        if (owner == null) {
            return;
        }
        // findNavController needs the fragment inside a navigation host; the graph's start
        // destination is treated as top level.
        NavController navController = NavHostFragment.findNavController(fragment);
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(navController.getGraph()).build();
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The toolbar must exist in view: checkNotNull below throws if R.id.toolbar is missing,
        // after it has already been set as action bar.
        owner.setSupportActionBar(toolbar);
        Intrinsics.checkNotNull(toolbar);
        // The listener updates the toolbar's title and up icon on every destination change.
        navController.addOnDestinationChangedListener(new ToolbarOnDestinationChangedListener(toolbar, configuration));
        toolbar.setNavigationOnClickListener(new FeedClickListener(4, navController, configuration));
    }
}
