/*
 * Home screen fragment that lists news sources and provides an overflow menu. On a fresh create it
 * may jump straight to a saved launch feed. When its view is built, it may first show a language
 * picker dialog and then fills the sources list. firebaseAnalytics is set in onCreate, and every
 * later lifecycle and menu method throws UninitializedPropertyAccessException if it is still null.
 * The fragment registers itself as a MenuProvider tied to the view lifecycle, so its menu exists
 * only while its view does.
 */
package daltania.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.SectionAdapter;
import app.feed.SourceAdapter;

import daltania.App;
import daltania.R;

import androidx.navigation.fragment.NavHostFragment;
import com.google.firebase.analytics.FirebaseAnalytics;


import effects.ItemSpacing;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.article.ui.LanguageDialogCancelListener;
import screens.NavigateToSource;
import app.article.ui.UpdateDialog;


import app.ads.SourceRepository;
import app.ads.WebLinks;


public final class SourcesFragment extends Fragment implements MenuProvider {
    /**
     * Public and unset until onCreate; the dialog adapter, cancel listener and source adapter
     * built in onViewCreated all receive this same instance.
     */
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        // A null bundle means a first creation rather than a restore from saved state, so a
        // restored fragment does not repeat the launch-feed redirect.
        if (bundle == null) {
            SharedPreferences sharedPreferences = App.preferences;
            // A missing preference returns null, which skips the redirect entirely.
            String string = sharedPreferences.getString(getString(R.string.pref_launch_feed_key), null);
            if (string != null) {
                SourceRepository sourceRepository = App.repository;
                // Navigation happens only for a non-empty name that is still in
                // repository.sources. For example, a saved "X" that is no longer a source leaves
                // the user on this list.
                if (!TextUtils.isEmpty(string) && sourceRepository.sources.contains(string)) {
                    NavigateToSource directions = new NavigateToSource(string);
                    NavHostFragment.findNavController(this).navigate(directions);
                    FirebaseAnalytics firebaseAnalytics2 = this.firebaseAnalytics;
                    if (firebaseAnalytics2 != null) {
                        Bundle bundle2 = new Bundle();
                        // The source name is logged as the item id and "launch_feed" as the
                        // content type, so this automatic selection can be told apart by its
                        // content type.
                        bundle2.putString(FirebaseAnalytics.Param.ITEM_ID, string);
                        bundle2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "launch_feed");
                        firebaseAnalytics2.logEvent("select_source", bundle2);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_sources, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        WebLinks.setupToolbar(this, view);
        // Registering with the view's lifecycle owner removes the provider when the view is
        // destroyed, so recreating the view does not stack duplicate menus.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        FragmentActivity requireActivity = requireActivity();
        FirebaseAnalytics firebaseAnalytics2 = this.firebaseAnalytics;
        if (firebaseAnalytics2 != null) {
            SharedPreferences sharedPreferences = App.preferences;
            // Ask for a language once, as long as none has been chosen
            if (App.repository.defaultSource == null && !Intrinsics.areEqual(Locale.getDefault().getLanguage(), "")) {
                firebaseAnalytics2.logEvent("show_language_dialog", null);
                // The dialog is built on the activity rather than on this fragment. The language
                // names and codes arrays are read from resources and passed side by side to
                // SectionAdapter, together with the dialog and the analytics instance.
                UpdateDialog updateDialog = new UpdateDialog(requireActivity);
                updateDialog.setContentView(R.layout.dialog_language);
                String[] languageNames = requireActivity.getResources().getStringArray(R.array.language_names);
                Intrinsics.checkNotNullExpressionValue(languageNames, "getStringArray(...)");
                String[] languageCodes = requireActivity.getResources().getStringArray(R.array.language_codes);
                Intrinsics.checkNotNullExpressionValue(languageCodes, "getStringArray(...)");
                RecyclerView languageList = (RecyclerView) updateDialog.findViewById(R.id.language_list);
                languageList.addItemDecoration(new ItemSpacing());
                languageList.setAdapter(new SectionAdapter(updateDialog, languageNames, languageCodes, firebaseAnalytics2));
                // Cancelling the dialog goes to LanguageDialogCancelListener, which receives the
                // analytics instance and the activity, not this fragment.
                updateDialog.setOnCancelListener(new LanguageDialogCancelListener(firebaseAnalytics2, requireActivity));
                updateDialog.show();
            }
            RecyclerView sourcesList = (RecyclerView) view.findViewById(R.id.sources_list);
            // The decoration is added only when the list has none, so calling this again on the
            // same RecyclerView never stacks a second spacing.
            if (sourcesList.getItemDecorationCount() == 0) {
                sourcesList.addItemDecoration(new ItemSpacing());
            }
            FirebaseAnalytics firebaseAnalytics3 = this.firebaseAnalytics;
            if (firebaseAnalytics3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            // A new SourceAdapter is set each time the view is created, with the analytics
            // instance checked just above.
            sourcesList.setAdapter(new SourceAdapter(firebaseAnalytics3));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Returning true marks the item as handled; returning false for unknown ids lets other
        // menu providers or the activity handle it.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_about) {
            FirebaseAnalytics firebaseAnalytics2 = this.firebaseAnalytics;
            if (firebaseAnalytics2 != null) {
                firebaseAnalytics2.logEvent("click_about", null);
                // requireContext throws if the fragment is detached, whereas the privacy and
                // contact branches use getContext and return false instead.
                WebLinks.openAboutPage(requireContext());
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        } else if (itemId == R.id.menu_privacy) {
            FirebaseAnalytics firebaseAnalytics3 = this.firebaseAnalytics;
            if (firebaseAnalytics3 != null) {
                // The click is logged before the context check, so it is recorded even when the
                // page is not opened.
                firebaseAnalytics3.logEvent("click_privacy", null);
                Context context = getContext();
                if (context == null) {
                    return false;
                }
                WebLinks.openPrivacyPage(context);
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        } else if (itemId != R.id.menu_contact) {
            return false;
        } else {
            FirebaseAnalytics firebaseAnalytics4 = this.firebaseAnalytics;
            if (firebaseAnalytics4 != null) {
                firebaseAnalytics4.logEvent("click_contact_us", null);
                Context context2 = getContext();
                if (context2 == null) {
                    return false;
                }
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle
                // email. The recipient goes in as a one-element array, as EXTRA_EMAIL expects.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{context2.getString(R.string.email_feedback)});
                intent.putExtra("android.intent.extra.SUBJECT", context2.getString(R.string.feedback_title));
                try {
                    // When no app matches, the exception is caught and ignored, and the item still
                    // counts as handled.
                    context2.startActivity(Intent.createChooser(intent, "Email"));
                } catch (ActivityNotFoundException unused) {
                }
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        // The menu_home items are added to the host's menu each time the menu is created while the
        // view exists.
        menuInflater.inflate(R.menu.menu_home, menu);
    }
}
