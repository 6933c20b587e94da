package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import daltania.R;

import b1.s_2;

import com.google.android.gms.internal.measurement.I1_2;

import f0.v_2;

import h.G_2;
import h.M_2;
import h.z_2;

import J4.j_2;

import java.util.HashSet;

import n0.C_2;
import n0.E_2;

import app.feed.FeedClickListener;

public final class WebLinks {
    /**
     * Null uri does nothing; a failed launch shows a toast instead of throwing.
     */
    public static void openCustomTab(Context context, Uri uri, boolean showTitle) {
        if (uri == null) {
            return;
        }
        B0.k_2 builder = new B0.k_2();
        ((Intent) builder.w).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", showTitle ? 1 : 0);
        s_2 customTabsIntent = builder.d();
        ((Intent) customTabsIntent.v).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
        try {
            customTabsIntent.n(context, uri);
        } catch (Exception unused) {
            Toast.makeText(context, "No Browser Found", 0).show();
        }
    }

    public static void openAboutPage(Context context) {
        String string = context.getString(R.string.about_title);
        j_2.d(string, "getString(...)");
        // Spaces become underscores for the page name, e.g. "About Us" gives "About_Us.html".
        String strReplace = string.replace(' ', '_');
        j_2.d(strReplace, "replace(...)");
        openCustomTab(context, Uri.parse("https://about.publisher.example/app/" + strReplace + ".html?utm_source=app"), false);
    }

    public static void openPrivacyPage(Context context) {
        String string = context.getString(R.string.about_title);
        // Unlike the about page, the title is appended unchanged as the fragment.
        openCustomTab(context, Uri.parse("https://about.publisher.example/privacy/#" + string), true);
    }

    public static String getHexColor(Context context, int i) {
        String hexString = Integer.toHexString(context.getColor(i));
        j_2.d(hexString, "toHexString(...)");
        // Drops the first two hex digits, the alpha byte: opaque 0xFF3366CC gives "ff3366cc", then
        // "#3366cc".
        String strSubstring = hexString.substring(2);
        j_2.d(strSubstring, "substring(...)");
        return "#".concat(strSubstring);
    }

    public static void setupToolbar(v_2 fragment, View view) {
        j_2.e(view, "view");
        h.i owner = fragment.l();
        if (owner == null) {
            owner = null;
        }
        // Without an owner from l() the toolbar is left untouched.
        if (owner == null) {
            return;
        }
        E_2 navController = I1_2.k(fragment);
        C_2 graph = navController.i();
        HashSet hashSet = new HashSet();
        int ignored = C_2.H;
        // The configuration's id set holds exactly one id, taken from the current graph.
        hashSet.add(Integer.valueOf(w4.i.r(graph).B));
        Z.a_2 configuration = new Z.a_2();
        configuration.u = hashSet;
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        z_2 delegate = (z_2) owner.m();
        // The toolbar replaces the action bar only when the delegate's host is an Activity.
        if (delegate.D_3 instanceof Activity) {
            delegate.A();
            I1_2 actionBar = delegate.I;
            // A window-decor action bar cannot coexist with a Toolbar; the theme must disable it.
            if (actionBar instanceof M_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.J_2 = null;
            if (actionBar != null) {
                actionBar.s();
            }
            delegate.I = null;
            if (toolbar != null) {
                Object obj = delegate.D_3;
                G_2 toolbarActionBar = new G_2(toolbar, obj instanceof Activity ? ((Activity) obj).getTitle() : delegate.K_3, delegate.G);
                delegate.I = toolbarActionBar;
                delegate.G.v = toolbarActionBar.h;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.G.v = null;
            }
            delegate.b();
        }
        // From here on the layout must contain R.id.toolbar.
        j_2.b(toolbar);
        navController.b(new q0.a_2(toolbar, configuration));
        // setNavigationOnClickListener replaces any earlier handler, so this call must stay after
        // the listener added above.
        toolbar.setNavigationOnClickListener(new FeedClickListener(4, navController, configuration));
    }
}
