/*
 * Shows one article inside a WebView, with its cover image, title, date, a read-progress bar, an
 * inline banner ad and a share/open-in-browser menu. The navigation args supply the Article and
 * the offline flag, which picks one of two paths. When offline is false, onCreate starts
 * loadArticle, onViewCreated shows a shimmer placeholder, and observers on the ArticleViewModel
 * LiveData later reach renderContent, which wraps the fetched HTML in a styled page. When offline
 * is true, showOfflineContent loads the article link straight into the WebView, or shows
 * NoConnectionFragment when there is no network. The view fields are set in onViewCreated and
 * released in onDestroyView, so they are only valid between those two calls.
 */
package daltania.ui;

import T2.N1_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.DateFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MenuProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavArgsLazy;

import daltania.App;
import daltania.R;
import daltania.model.Article;

import app.actions.RetryAction;

import app.ads.AdUtils;
import app.ads.ApiClient;
import app.ads.BannerAdListener;
import app.ads.ContentApi;
import app.ads.VideoPosterChromeClient;
import app.ads.WebLinks;


import app.article.ui.ArticleArgs;
import app.article.ui.ArticleArgumentsLazy;
import app.article.ui.ArticleCallback;
import app.article.ui.ArticleTitleCopier;
import app.article.ui.ArticleViewModelLazy;
import app.article.ui.NoConnectionFragment;
import app.article.ui.NativeAdLoader;
import app.article.ui.ObserverWrapper;
import app.article.ui.ReadProgressScrollListener;

import app.article.viewmodel.ArticleViewModel;
import app.data.load.ArticleLoader;

import app.factories.FactoryProducer;
import app.producers.FunctionAdapter;
import app.text.Strings;
import app.web.ArticleWebViewClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.Eb;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Acts as its own MenuProvider, so onCreateMenu and onMenuItemSelected run only while the view
 * lifecycle it was registered with is at least created.
 */
public final class ArticleFragment extends Fragment implements MenuProvider {

    /**
     * Decodes ArticleArgs from the fragment arguments the first time getValue is called and caches
     * the result, so onCreate, loadArticle and any later caller all see the same Article and
     * flags.
     */
    public final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ArticleArgs.class), new ArticleArgumentsLazy(this, 0));

    /**
     * Assigned in onCreate; every analytics call later in the class depends on that having already
     * happened.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Comes from the navigation args in onCreate and is never replaced, so the title, domain,
     * link, image and file it carries stay fixed for the fragment's lifetime.
     */
    public Article article;

    /**
     * True when the page is opened straight from the article link instead of from fetched content;
     * it is read in almost every method to choose between the two display paths.
     */
    public boolean offline;
    /**
     * Becomes true only after a WebView was created and added to contentView, and false again at
     * the start of onDestroyView.
     */
    public boolean contentReady;
    public AppBarLayout appBar;
    public CollapsingToolbarLayout collapsingToolbar;
    public NestedScrollView nestedScrollView;
    public LinearLayout contentView;
    public TextView titleView;
    public ImageView imageView;
    public TextView dateView;
    public FrameLayout bannerContainer;
    public WebView webView;
    public AdView adView;

    /**
     * Holds only the most recent NoConnectionFragment, so hideNoConnection can remove only that
     * instance.
     */
    public NoConnectionFragment noConnectionFragment;
    /**
     * Thin bar whose horizontal scale shows reading progress; its pivot and initial scale are set
     * in onViewCreated and onViewStateRestored.
     */
    public View readProgressThumb;

    /**
     * Resolves the ArticleViewModel lazily, so fetched article data and the loading flag outlive
     * the view and are not requested again when the view is recreated.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * Assembles the view model's lazy producers in the constructor, because the ViewModelLazy has
     * to exist before onCreate reads it.
     */
    public ArticleFragment() {
        ArticleArgumentsLazy ownerProducer = new ArticleArgumentsLazy(this, 1);
        // The owner is produced once and cached without synchronisation
        // (LazyThreadSafetyMode.NONE), so it must only be resolved from the main thread, as
        // lifecycle callbacks are.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FunctionAdapter(4, ownerProducer));

        // Follows the androidx ViewModelLazy order of class, store producer, factory producer and
        // extras producer, with all three producers built on the same owner lazy.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ArticleViewModel.class), new ArticleViewModelLazy(lazy, 0), new FactoryProducer(2, this, lazy), new ArticleViewModelLazy(lazy, 1));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onViewCreated and onMenuItemSelected, which throw
        // UninitializedPropertyAccessException if this field is still null.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());

        // Both values are read from one cached args object, so they can never come from different
        // argument bundles.
        article = ((ArticleArgs) this.argsLazy.getValue()).article;
        this.offline = ((ArticleArgs) this.argsLazy.getValue()).offline;

        // Fetch the article content unless the page is opened directly or the content is already there
        if (!offline && ((ArticleViewModel) viewModelLazy.getValue()).articleData.getValue() == null) {
            // Since the view model outlives the fragment instance, a recreated fragment finds
            // articleData already set and does not fetch it a second time.
            loadArticle();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // attaching it here as well would add it twice.
        return inflater.inflate(R.layout.fragment_article, parent, false);
    }

    @Override
    public final void onDestroyView() {
        // Cleared first so that nothing that reads it during teardown treats the views as still
        // usable.
        this.contentReady = false;
        // Detaching every child, the WebView among them, before destroy means the WebView is no
        // longer in the view tree when it is torn down.
        if (this.contentView != null) {
            this.contentView.removeAllViews();
        }

        // Stops any page or data load still running before the WebView itself is destroyed below.
        if (this.webView != null) {
            this.webView.stopLoading();
        }
        if (this.webView != null) {
            this.webView.destroy();
        }

        // Release the native ad loader and drop its reference
        Eb nativeAdLoader = AdUtils.adLoader;
        if (nativeAdLoader != null) {
            // AdUtils.adLoader is static and shared across instances, so it is handled here and
            // then set to null so the next article view starts without it.
            nativeAdLoader.a();
        }
        AdUtils.adLoader = null;

        // adView is null when no banner was created in onViewCreated, so this whole block is
        // skipped in that case.
        if (this.adView != null) {
            ViewParent parent = this.adView.getParent();
            // A parent that is not a ViewGroup is treated as no parent, so removeAllViews only
            // runs on a real container such as bannerContainer.
            if (!(parent instanceof ViewGroup)) {
                parent = null;
            }
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            AdView adView = this.adView;
            if (adView != null) {
                adView.destroy();
            }
        }
        // The super call comes last, after the WebView and ads have been released while their
        // views still exist.
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Pausing the WebView before the super call halts its timers and media while the fragment
        // is not in the foreground.
        if (this.webView != null) {
            this.webView.onPause();
        }

        // Pause the adView
        if (this.adView != null) {
            // Calls the ad SDK's pause on the banner to match the resume call in onResume.
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Here super runs first, the reverse of onPause, so the fragment is resumed before the
        // WebView and banner resume.
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
        // Resume the adView
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // WebLinks.setupToolbar receives both the fragment and its root view.
        WebLinks.setupToolbar(this, view);

        // Register the article menu for the view's lifecycle
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());

        // Every view field is looked up here before any of them is used below; a missing id fails
        // at once through checkNotNullExpressionValue and does not surface later as a null.
        View viewById = view.findViewById(R.id.appBar);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.appBar = (AppBarLayout) viewById;

        View viewById2 = this.appBar.findViewById(R.id.collapsingToolbar);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.collapsingToolbar = (CollapsingToolbarLayout) viewById2;

        View viewById3 = view.findViewById(R.id.nestedScrollView);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        this.nestedScrollView = (NestedScrollView) viewById3;

        View viewById4 = this.nestedScrollView.findViewById(R.id.contentView);
        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
        this.contentView = (LinearLayout) viewById4;

        // The title is searched for inside contentView, so it must be a descendant of that layout.
        View viewById5 = this.contentView.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(...)");
        this.titleView = (TextView) viewById5;

        // Read progress indicator
        View viewById6 = view.findViewById(R.id.readProgressThumb);
        Intrinsics.checkNotNullExpressionValue(viewById6, "findViewById(...)");
        this.readProgressThumb = viewById6;

        View viewById7 = view.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(viewById7, "findViewById(...)");
        this.imageView = (ImageView) viewById7;

        View viewById8 = view.findViewById(R.id.date);
        Intrinsics.checkNotNullExpressionValue(viewById8, "findViewById(...)");
        this.dateView = (TextView) viewById8;

        View viewById9 = view.findViewById(R.id.bannerContainer);
        Intrinsics.checkNotNullExpressionValue(viewById9, "findViewById(...)");
        this.bannerContainer = (FrameLayout) viewById9;

        // Creating the WebView fails when no WebView implementation is available
        Context webViewContext = requireContext();
        try {
            // The WebView is built in code rather than inflated, so a device without a working
            // WebView implementation lands in this catch instead of crashing the whole layout.
            this.webView = new WebView(webViewContext);
        } catch (Exception e) {
            // A null webView is the signal for everything below: the content path is skipped and
            // the "No WebView installed" message is shown in its place.
            webView = null;
        }

        if (this.webView != null) {
            int bottomMargin;
            Resources resources = Resources.getSystem();
            // Converts 16dp to pixels using the system display density; for example, at a density
            // of 2.625 this gives (int) 42.0 = 42 pixels.
            bottomMargin = (int) (16 * resources.getDisplayMetrics().density);
            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the WebView fills the
            // width and grows with its content inside the scroll view.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
            layoutParams.bottomMargin = bottomMargin;
            this.webView.setLayoutParams(layoutParams);

            // The outer NestedScrollView does the scrolling, so the WebView's own scrollbar is
            // turned off.
            this.webView.setVerticalScrollBarEnabled(false);

            WebSettings settings = this.webView.getSettings();
            // JavaScript is required by the script that renderContent injects, which adds the
            // fallback link and restyles iframes.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setMixedContentMode(0);

            // Page navigation goes to the ArticleWebViewClient set just below, while this chrome
            // client governs video and other chrome behaviour.
            this.webView.setWebChromeClient(new VideoPosterChromeClient());
        }

        if (this.webView != null) {
            this.webView.setWebViewClient(new ArticleWebViewClient(3, this));
        }

        if (this.webView != null) {
            // Inserts the WebView at index 1 of contentView, so it follows that layout's first
            // child.
            this.contentView.addView(this.webView, 1);
            this.contentReady = true;
            // The offline path skips the date, title and shimmer setup entirely, because
            // showOfflineContent collapses the header and loads the live page itself.
            if (offline) {
                showOfflineContent();
            } else {
                CollapsingToolbarLayout collapsingToolbarLayout = this.collapsingToolbar;
                if (collapsingToolbarLayout != null) {
                    collapsingToolbarLayout.setTitle(article.getDomain());
                } else {
                    // This null check followed by throwUninitializedPropertyAccessException and
                    // throw null is the pattern for a lateinit read; it only fires if the view
                    // lookups above did not assign the field.
                    Intrinsics.throwUninitializedPropertyAccessException("collapsingToolbar");
                    throw null;
                }

                // Stays null when the article has no time, so the setText call below clears the
                // date view rather than showing epoch zero.
                String displayDate = null;
                // Set the local display date beneath the appbar
                TextView textView = this.dateView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateView");
                    throw null;
                }

                Long time = article.getTime();
                // A null time and a time of 0 are both treated as "no date".
                if (time != null && time != 0) {
                    // An article from today shows only a short time, while older ones show a short
                    // date and time; 3 is the ICU DateFormat.SHORT style.
                    boolean due = DateUtils.isToday(time);
                    DateFormat instance =
                        due ?
                        DateFormat.getTimeInstance(3) :
                        DateFormat
                        .getDateTimeInstance(3, 3);
                    displayDate = instance.format(time);
                }
                textView.setText(displayDate);

                // Set the title
                TextView textView2 = this.titleView;
                if (textView2 != null) {
                    SharedPreferences preferences = App.preferences;
                    // The title size in sp is the repository ratio plus 9, so a ratio of 8 gives a
                    // 17sp title; renderContent uses the same ratio as the body font size in
                    // points.
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, App.repository.ratio + 9);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("titleView");
                    throw null;
                }

                View view2 = this.titleView;
                if (view2 != null) {
                    // A long press on the title is handed to ArticleTitleCopier together with this
                    // fragment.
                    view2.setOnLongClickListener(new ArticleTitleCopier(this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("titleView");
                    throw null;
                }

                TextView contentView = this.titleView;
                if (contentView != null) {
                    contentView.setText(article.getTitle());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("titleView");
                    throw null;
                }

                if (this.webView != null) {
                    // The background is painted with the app's background colour, so the WebView
                    // does not flash a default colour before the placeholder appears.
                    this.webView.setBackgroundColor(requireContext().getColor(R.color.background));
                }

                if (this.webView != null) {
                    // Until renderContent replaces it, an animated shimmer placeholder fills the
                    // WebView; it is loaded under its own fixed base URL, and it fades in after
                    // 0.05s.
                    this.webView.loadDataWithBaseURL(
                        "shimmer://local/",
                        "\n" +
                        "    <style>\n" +
                        "        html {\n" +
                        "          margin: 0 auto;\n" +
                        "          max-width: 732px;\n" +
                        "        }\n" +
                        "\n" +
                        "        body {\n" +
                        "          margin-left: 16px;\n" +
                        "          margin-right: 16px;\n" +
                        "        }\n" +
                        "\n" +
                        "        .shimmer {\n" +
                        "          margin-top: 28px;\n" +
                        "          opacity: 0;\n" +
                        "          /* run the fadeIn animation once */\n" +
                        "          animation: fadeIn 0.25s ease-in-out forwards;\n" +
                        "          animation-delay: 0.05s;\n" +
                        "        }\n" +
                        "\n" +
                        "        /* define the fadeIn animation */\n" +
                        "        @keyframes fadeIn {\n" +
                        "          from { opacity: 0; }\n" +
                        "          to   { opacity: 1; }\n" +
                        "        }\n" +
                        "\n" +
                        "        .shimmer-line {\n" +
                        "          height: 15px;\n" +
                        "          max-width: calc(100% - 32px) !important;\n" +
                        "          margin: 13px 0;\n" +
                        "          background-color: #e0e0e0;\n" +
                        "          /* mask + animation */\n" +
                        "          mask: linear-gradient(-60deg, #000 30%, #0005, #000 70%) right/350% 100% no-repeat;\n" +
                        "          animation: shimmer 1.5s infinite;\n" +
                        "        }\n" +
                        "\n" +
                        "        @keyframes shimmer {\n" +
                        "          to { mask-position: left; }\n" +
                        "        }\n" +
                        "    </style>\n" +
                        "\n" +
                        "    <div class=\"shimmer\" >\n" +
                        "        <!-- placeholder lines -->\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 90%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 80%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 100%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 70%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 100%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 80%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 90%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 70%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 100%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 80%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 80%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 100%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 90%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 70%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 100%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 100%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 80%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 100%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 60%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 100%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 80%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 100%;\"></div>\n" +
                        "        <div class=\"shimmer-line\" style=\"width: 100%;\"></div>\n" +
                        "    </div>\n" +
                        "    ", "text/html", "utf-8", null);
                }


                // With no cover image, the app bar is held collapsed without animation, and nested
                // scrolling is switched off so that scrolling the article cannot expand an empty
                // header.
                if (TextUtils.isEmpty(article.getImage())) {
                    // If there's no cover image, keep the appBar collapsed
                    AppBarLayout appBarLayout = this.appBar;
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false, false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appBar");
                        throw null;
                    }

                    NestedScrollView nestedScrollView = this.nestedScrollView;
                    if (nestedScrollView != null) {
                        nestedScrollView.setNestedScrollingEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("nestedScrollView");
                        throw null;
                    }
                } else {
                    // Enable expandable appBarLayout depending on device orientation
                    Configuration configuration = getResources().getConfiguration();
                    // Expands or collapses the header for the current orientation;
                    // onConfigurationChanged calls the same method again when the orientation
                    // changes while the view is alive.
                    updateAppBarForOrientation(configuration.orientation);

                    // Colored drawable used by the image request
                    int color = requireContext().getColor(R.color.divider);
                    // This drawable is only used as the error image, so a cover that fails to load
                    // leaves a block in the divider colour.
                    ColorDrawable placeholder = new ColorDrawable(color);

                    // Load the cover image
                    Context applicationContext = getContext();
                    // Glide's own attachment checks are repeated here; each throws with its
                    // message if getContext() returns null.
                    Preconditions.checkNotNull(
                        applicationContext,
                        "You cannot start a load on a not yet attached View or a " +
                        "Fragment where getActivity() returns" +
                        " null (which usually occurs when getActivity() is called before" +
                        " the Fragment is attached or after the Fragment is destroyed)."
                    );

                    RequestManagerRetriever retriever =
                        Glide.get(applicationContext).getRequestManagerRetriever();

                    Preconditions.checkNotNull(
                        getContext(),
                        "You cannot start a load on a fragment" +
                        " before it is attached or after it is destroyed"
                    );

                    RequestManager requestManager;
                    // Off the main thread Glide cannot bind to the fragment lifecycle, so an
                    // application-scoped RequestManager is used; on the main thread the request is
                    // bound to this fragment and is paused or cleared along with it.
                    boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
                    if (!mainThread) {
                        requestManager = retriever.get(getContext().getApplicationContext());
                    } else {
                        requestManager = retriever.get(this);
                    }

                    String coverImage = article.getImage();
                    RequestBuilder requestBuilder = requestManager.as(
                        Drawable.class
                    ).load(coverImage);

                    // AUTOMATIC lets Glide pick which cached form to store on disk for this remote
                    // cover image.
                    BaseRequestOptions options =
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .error(placeholder);


                    // centerCrop fills the ImageView's bounds by cropping the excess, and into()
                    // starts the request right away.
                    requestBuilder
                        .apply(
                            options.centerCrop()
                        )
                        .into(this.imageView);
                }
            }
        } else {
            // WebView not installed on device, display info
            FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                Bundle bundle = new Bundle();
                // Logs an event with an empty bundle so that devices lacking a WebView can be
                // counted; the title view then shows a fixed message in place of the article.
                firebaseAnalytics.logEvent("no_webview", bundle);

                TextView textView = this.titleView;
                if (textView != null) {
                    textView.setText("No WebView installed");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("titleView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }

        }

        // Scale the progress thumb from its left edge
        View view3 = this.readProgressThumb;
        if (view3 != null) {
            // With the pivot at x = 0, scaling the thumb horizontally grows it from its left edge,
            // so scaleX maps directly to the fraction read.
            view3.setPivotX(0.0F);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("readProgressThumb");
            throw null;
        }

        NestedScrollView nestedScrollView2 = this.nestedScrollView;
        if (nestedScrollView2 != null) {
            // The scroll view's first child is the content it scrolls, and the listener is given
            // that child along with the fragment to work out progress.
            View childAt = nestedScrollView2.getChildAt(0);
            NestedScrollView nestedScrollView3 = this.nestedScrollView;
            if (nestedScrollView3 != null) {
                nestedScrollView3.setOnScrollChangeListener(new ReadProgressScrollListener(childAt, this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("nestedScrollView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nestedScrollView");
            throw null;
        }

        // Load and display the banner ad
        Eb adLoader = AdUtils.adLoader;
        // adView remains null unless every condition below holds, and the field assignment after
        // this block then records the null, so pause, resume and destroy skip the banner.
        Context context2 = getContext();
        AdView adView = null;
        FrameLayout container = this.bannerContainer;
        if (container != null) {
            // No banner is built when the context is gone or the ad SDK has not finished
            // initialising.
            if (context2 != null && AdUtils.initialized.get()) {
                // Inline adaptive banner size: at most 15% of the screen height and 90dp, at least 50dp
                Configuration config = context2.getResources().getConfiguration();
                // Uses the shorter screen side so the banner width is the same in both
                // orientations; on a 411 x 891 dp phone it is 411.
                int screenWidthDp = Math.min(config.screenWidthDp, config.screenHeightDp);

                float adHeightRatio = 0.15F;

                AdSize adSizeConstant = AdSize.i;
                N2.e_2 adConfig = m2.e_2.b;
                AdSize adSize;
                Resources resources = null;
                // The application context's resources are preferred and the fragment context's are
                // the fallback; deviceHeight is -1 only when neither is available.
                if ((context2 != null) && (context2.getApplicationContext() != null)) {
                    resources = context2.getApplicationContext().getResources();
                } else if (context2 != null) {
                    resources = context2.getResources();
                }
                // Converts the display height from pixels to dp; for example, 2340 pixels at
                // density 2.625 rounds to 891 dp.
                int deviceHeight = (resources != null) && (resources.getDisplayMetrics() != null) && (resources.getConfiguration() != null) ?
                                   Math.round((1.0f * (float)resources.getDisplayMetrics().heightPixels) / resources.getDisplayMetrics().density) : -1;

                if (deviceHeight == -1) {
                    adSize = AdSize.k;
                } else {
                    // Caps the height at 15% of the display height and no more than 90; at 891 dp,
                    // 15% rounds to 134, so the cap is 90.
                    int maxHeight = Math.min(90, Math.round(adHeightRatio * deviceHeight));

                    // Scales a standard banner height to the width in steps: at 411 dp the last
                    // case gives round(411 / 320 * 50) = 64, and at 700 dp the first case gives
                    // round(700 / 728 * 90) = 87.
                    int adHeight = screenWidthDp > 655 ? Math.round(screenWidthDp / 728.0F * 90.0F) :
                                   screenWidthDp > 632 ? 81 :
                                   screenWidthDp > 526 ? Math.round(screenWidthDp / 468.0F * 60.0F) :
                                   screenWidthDp > 432 ? 68 :
                                   Math.round(screenWidthDp / 320.0F * 50.0F);

                    // Clamps the height to the range [50, maxHeight]; 64 stays 64, while a 700 dp
                    // width with a 1000 dp display is capped at 90.
                    adHeight = Math.max(Math.min(adHeight, maxHeight), 50);

                    adSize = new AdSize(screenWidthDp, adHeight);
                }

                adSize.d = true;
                adView = new AdView(context2);
                adView.setAdSize(adSize);
                // The ad unit id comes from a string resource, so it can be changed without
                // touching this code.
                adView.setAdUnitId(context2.getString(R.string.inline_adaptive_ad_unit_id_id));
                // The container height is set before the ad loads, so the layout does not jump
                // when the banner arrives.
                container.getLayoutParams().height = adSize.a(context2);
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                // BannerAdListener is given the container that was just made visible, so it can
                // act on that container as the ad's load state changes.
                adView.setAdListener(new BannerAdListener(container));
                N1_2 adRequestBuilder = new N1_2(12);
                AdRequest adRequest = new AdRequest(adRequestBuilder);
                // The request is sent right away; the fragment keeps the returned view in the
                // adView field for the lifecycle calls.
                adView.loadAd(adRequest);

            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bannerContainer");
            throw null;
        }

        this.adView = adView;

        // Observers are registered only when the content path is active; with no WebView or in
        // offline mode, fetched data would have nowhere to render.
        if (this.webView != null) {
            // Render the fetched content and follow the loading state
            if (!offline) {
                ArticleViewModel articleViewModel = (ArticleViewModel) this.viewModelLazy.getValue();

                LiveData articleData = articleViewModel.articleData;
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

                // The observers are bound to the view lifecycle owner, not the fragment, so they
                // are removed on onDestroyView and registered again with the new view, and
                // LiveData then redelivers the latest article data.
                articleData.observe(
                    lifecycleOwner,
                    new ObserverWrapper(
                        new ArticleCallback(
                            this, 0
                        ),
                        0
                    )
                );


                LiveData loading = articleViewModel.loading;
                LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();

                // A second observer of the same kind follows the loading flag, using
                // ArticleCallback variant 1 where the article data uses variant 0.
                loading.observe(
                    lifecycleOwner2,
                    new ObserverWrapper(
                        new ArticleCallback(
                            this, 1
                        ),
                        0
                    )
                );
            }
        }
    }

    /**
     * The pivot and the zero scale are applied again after the view state is restored, so the
     * progress bar always starts empty, even over restored view state.
     */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Pivot must be set to 0 to let scaleX 0 be at left side
        View view = this.readProgressThumb;
        if (view != null) {
            view.setPivotX(0.0F);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("readProgressThumb");
            throw null;
        }

        // Set scaleX = 0 to hide view initially
        View view2 = this.readProgressThumb;
        if (view2 != null) {
            view2.setScaleX(0.0F);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("readProgressThumb");
            throw null;
        }
    }

    /**
     * Shows the article as a live web page instead of fetched content; it is used in offline mode
     * and as the fallback when renderContent gets empty content.
     */
    public final void showOfflineContent() {
        // Collapse the app bar and stop nested scrolling
        AppBarLayout appBarLayout = this.appBar;
        if (appBarLayout != null) {
            // Collapses the header without animation and stops nested scrolling, because this page
            // has no cover image or date header to expand.
            appBarLayout.setExpanded(false, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appBar");
            throw null;
        }

        NestedScrollView nestedScrollView = this.nestedScrollView;
        if (nestedScrollView != null) {
            nestedScrollView.setNestedScrollingEnabled(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nestedScrollView");
            throw null;
        }

        // Show the domain in the toolbar and hide the native title
        CollapsingToolbarLayout collapsingToolbarLayout = this.collapsingToolbar;
        if (collapsingToolbarLayout != null) {
            // The toolbar shows the domain while the title view is hidden, since the loaded page
            // carries its own headline.
            collapsingToolbarLayout.setTitle(article.getDomain());

            View view = this.titleView;
            if (view != null) {
                view.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("titleView");
                throw null;
            }

            if (this.webView != null) {
                // -1 is opaque white as an ARGB int, the colour a typical web page assumes behind
                // it.
                this.webView.setBackgroundColor(-1);
            }

            // Any earlier no-connection screen is removed first, so a retry that now succeeds does
            // not leave it on top of the page.
            hideNoConnection();

            ContentApi contentApi = ApiClient.service;
            // When there is no network, the WebView is not given the link at all; the
            // no-connection screen replaces it instead.
            if (!ApiClient.isNetworkAvailable(requireContext())) {
                showNoConnection();
            } else {
                String link = article.getLink();
                // A null link leaves the WebView on whatever it showed before, with no error
                // displayed.
                if (link != null) {
                    if (this.webView != null) {
                        this.webView.loadUrl(link);
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("collapsingToolbar");
            throw null;
        }
    }

    /**
     * Starts the article fetch; it is called from onCreate when no data is cached yet, and the
     * work runs in the view model's scope so it outlives view recreation.
     */
    public final void loadArticle() {
        String sourceId = ((ArticleArgs) this.argsLazy.getValue()).sourceId;
        SharedPreferences preferences = App.preferences;
        // The source label is looked up from the sourceId in the args and passed to the loader as
        // its appCode.
        String appCode = App.repository.getSourceLabel(
            requireContext(), sourceId
        );
        // An article with no file is never fetched, and the loading flag stays as it was.
        String file = article.getFile();
        if (file != null) {
            ArticleViewModel articleViewModel = (ArticleViewModel) this.viewModelLazy.getValue();
            Intrinsics.checkNotNullParameter(appCode, "appCode");
            // The flag is set to true on the calling thread before the coroutine is launched, so
            // an observer sees the loading state before any result can arrive.
            articleViewModel.loading.setValue(Boolean.TRUE);
            // Launched in viewModelScope with the view model's own coroutine context; the
            // ArticleLoader receives the view model together with the appCode, sourceId and file,
            // and runs when the coroutine starts.
            BuildersKt.launch(ViewModelKt.getViewModelScope(articleViewModel), articleViewModel.coroutineContext, CoroutineStart.DEFAULT, (scope, continuation) -> new ArticleLoader(articleViewModel, appCode, sourceId, file).invoke(continuation));
        }
    }

    /**
     * Both actions need a title and a link; the method returns false, leaving the item unhandled,
     * when either is missing.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        String title;
        Intrinsics.checkNotNullParameter(item, "item");
        // In offline mode an empty title is used, so share and open-in-browser still work for
        // pages that have no stored title.
        if (offline) {
            title = "";
        } else {
            title = article.getTitle();
        }

        if (title == null) {
            return false;
        }

        String link;
        if (offline) {
            // In offline mode the link is the WebView's current URL, which can differ from the
            // article link once the user has followed links inside the page.
            link = this.webView != null ?
                   this.webView.getUrl() : null;
        } else {
            link = article.getLink();
        }

        if (link == null) {
            return false;
        }

        Bundle bundle = new Bundle();
        // Links of 100 characters or more are cut to their first 99 characters for the analytics
        // item id, so a 150-character link is logged as its first 99; a link of length 99 is
        // logged whole.
        String id = link.length() < 100 ? link : link.substring(0, 99);
        Intrinsics.checkNotNullExpressionValue(id, "substring(...)");
        bundle.putString("item_id", id);
        bundle.putString("item_category", article.getDomain());
        bundle.putString("content_type", "article");

        // Only share and open-in-browser are handled here; any other id returns false so other
        // menu providers can act on it.
        if (item.getItemId() == R.id.action_share) {
            FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("share", bundle);

                // A plain-text SEND intent with the title as subject and the link as body, wrapped
                // in a chooser so the user always picks the target app.
                Intent putExtra = new Intent("android.intent.action.SEND")
                .setType("text/plain")
                .putExtra("android.intent.extra.SUBJECT", title)
                .putExtra("android.intent.extra.TEXT", link);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");

                CharSequence subject = getResources().getText(R.string.share);
                Intent chooser = Intent.createChooser(putExtra, subject);

                Context fragmentHostCallback = getContext();
                // Matches Fragment.startActivity, which throws IllegalStateException when the
                // fragment is not attached.
                if (fragmentHostCallback != null) {
                    Intrinsics.checkNotNullParameter(chooser, "intent");
                    fragmentHostCallback.startActivity(chooser, null);
                } else {
                    throw new IllegalStateException("Fragment " + this + " not attached to Activity");
                }

                return true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
        } else if (item.getItemId() == R.id.action_open_browser) {
            FirebaseAnalytics firebaseAnalytics2 = this.firebaseAnalytics;
            if (firebaseAnalytics2 != null) {
                firebaseAnalytics2.logEvent("open_in_browser", bundle);

                // Opens the link through WebLinks.openCustomTab; the third argument is passed as
                // false.
                WebLinks.openCustomTab(requireContext(), Uri.parse(link), false);
                return true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
        } else {
            // The ids that are not handled are left to other menu handlers.
            return false;
        }
    }

    /**
     * Replaces the article with a retry screen: the WebView is cleared and a new
     * NoConnectionFragment is added over contentView.
     */
    public final void showNoConnection() {
        if (this.webView != null) {
            // Loading about:blank drops the page that is showing, so it does not stay visible
            // behind the retry screen.
            this.webView.loadUrl("about:blank");
        }

        // A fresh fragment is created on every call, and the field then refers to the newest one.
        this.noConnectionFragment = new NoConnectionFragment();
        NoConnectionFragment fragment = this.noConnectionFragment;
        if (fragment != null) {
            // Retry loading the article
            fragment.retryCallback = new RetryAction(14, this);

            // The child fragment manager ties the retry screen to this fragment, so it is removed
            // along with the fragment.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            NoConnectionFragment noConnectionFragment = this.noConnectionFragment;
            if (noConnectionFragment != null) {
                // The retry screen is added into R.id.contentView, the same layout that holds the
                // title and the WebView.
                fragmentTransaction.add(R.id.contentView, noConnectionFragment);
                // commitAllowingStateLoss does not throw when state has already been saved, which
                // matters here because this can run from network callbacks after
                // onSaveInstanceState.
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("noConnectionFragment");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("noConnectionFragment");
            throw null;
        }
    }

    /**
     * Does nothing when no retry screen was ever shown, and otherwise removes the most recent one.
     */
    public final void hideNoConnection() {
        NoConnectionFragment noConnectionFragment = this.noConnectionFragment;
        if (noConnectionFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            NoConnectionFragment noConnectionFragment2 = this.noConnectionFragment;
            if (noConnectionFragment2 != null) {
                // The field is left set after removal, so a second call sends another remove for
                // the same fragment.
                fragmentTransaction.remove(noConnectionFragment2);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("noConnectionFragment");
                throw null;
            }
        }
    }
    /**
     * Turns fetched article HTML into a full themed page in the WebView and then starts loading
     * native ads for the fragment.
     */
    public final void renderContent(String content) {
        // Empty content means nothing usable was fetched, so this switches to loading the live
        // page through showOfflineContent.
        if (content.length() == 0) {
            showOfflineContent();
        } else {
            if (this.webView != null) {
                ContentApi contentApi = ApiClient.service;

                // Relative links in the content resolve against this base; it stays null when the
                // link is missing or malformed.
                String baseUrl = null;
                String articleUrl = article.getLink();
                if (articleUrl != null) {
                    try {
                        URL url = new URL(articleUrl);
                        // Keeps only the protocol and host, so relative paths in the content
                        // resolve from the site root, not from the article's folder.
                        baseUrl = url.getProtocol() + "://" + url.getHost();
                    } catch (MalformedURLException e) {
                        // No base URL for a malformed link
                    }
                }

                // Read HEX color resources
                Context context = requireContext();
                String articleLink = article.getLink();
                if (articleLink != null) {
                    articleLink = escapeForScriptString(TextUtils.htmlEncode(articleLink));
                }

                // The light or dark value comes from a resource, so it follows the night-mode
                // resource qualifiers; it is written into the page's widget theme meta tag.
                String str2 = context.getResources().getBoolean(R.bool.is_light_mode) ? "light" : "dark";

                // This string resource becomes the text of the fallback link that the injected
                // script adds.
                String string = context.getString(R.string.no_javascript_linkout);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

                // Colours are read as hex strings from resources, so the page follows the app
                // theme in both light and dark mode.
                String str4 = WebLinks.getHexColor(context, R.color.background);
                String str5 = WebLinks.getHexColor(context, R.color.text);
                String str6 = WebLinks.getHexColor(context, R.color.linkColor);
                String str7 = WebLinks.getHexColor(context, R.color.divider);

                SharedPreferences preferences = App.preferences;
                // The font size in points is the repository ratio as it stands, while the native
                // title uses ratio + 9 in sp.
                float fontSize = App.repository.ratio;

                // Builds the page stylesheet: media break out of the 16px body margins to full
                // width, line spacing comes from the text-spacing preference (default 1.4), and
                // the theme colours and font size are appended last, so they win over the earlier
                // body rules.
                String css = Strings.build(new StringBuilder(
                    "\n" +
                    "            \n" +
                    "    html {\n" +
                    "        margin: 0 auto;\n" +
                    "        max-width: 732px\n" +
                    "    }\n" +
                    "\n" +
                    "    body {\n" +
                    "        margin-left: 16px;\n" +
                    "        margin-right: 16px;\n" +
                    "        line-height: " + preferences.getString(getString(R.string.pref_text_spacing_key), "1.4") + "\n" +
                    "    }\n" +
                    "\n" +
                    "    audio {\n" +
                    "        margin: 8px 0 8px 0 !important;\n" +
                    "        width: 100% !important\n" +
                    "    }\n" +
                    "\n" +
                    "    img, video, iframe, svg {\n" +
                    "        margin: 4px 0 4px -16px !important;\n" +
                    "        width: calc(100% + 32px) !important\n" +
                    "    }\n" +
                    "\n" +
                    "    img, video {\n" +
                    "        height: auto !important\n" +
                    "    }\n" +
                    "\n" +
                    "    iframe {\n" +
                    "        max-width: calc(100% + 32px) !important;\n" +
                    "        min-height: 56.25vw;\n" +
                    "        border: 0!important\n" +
                    "    }\n" +
                    "\n" +
                    "    figure, table {\n" +
                    "        width: 100%;\n" +
                    "        margin: 0\n" +
                    "    }\n" +
                    "\n" +
                    "    h1, h2, h3, h4, h5, h6 {\n" +
                    "        font-size: 100%\n" +
                    "    }\n" +
                    "\n" +
                    "    a {\n" +
                    "        font-weight: 400;\n" +
                    "        text-decoration: none\n" +
                    "    }\n" +
                    "\n" +
                    "    video::-webkit-media-controls-fullscreen-button {\n" +
                    "        display: none\n" +
                    "    }\n" +
                    "\n" +
                    "    ::selection {\n" +
                    "        background-color: rgba(16, 156, 86, .3)\n" +
                    "    }\n" +
                    "\n" +
                    "    .fb-post {\n" +
                    "        width: 100% !important\n" +
                    "    }\n" +
                    "\n" +
                    "    .fb-post span {\n" +
                    "        width: 100% !important;\n" +
                    "        margin-bottom: 16px !important\n" +
                    "    }\n" +
                    "\n" +
                    "    .fb-post iframe {\n" +
                    "        margin-left: 0 !important;\n" +
                    "        width: inherit !important;\n" +
                    "        min-height: auto !important\n" +
                    "    }\n" +
                    "\n" +
                    "    .fb-video span {\n" +
                    "        margin-bottom: 16px !important\n" +
                    "    }\n" +
                    "    \n" +
                    "            body {\n" +
                    "              background-color: ")
                    .append(str4).append(";\n" +
                    "              font-size: ").append(fontSize).append("pt;\n" +
                    "              color: ").append(str5).append(";\n" +
                    "            }\n" +
                    "            a { color: ").append(str6).append(" }\n" +
                    "            iframe, img, video { background-color: ").append(str7).append(" }\n" +
                    "            img, .instagram-media {\n" +
                    "              border-top: 1px solid ").append(str7).append("!important;\n" +
                    "              border-bottom: 1px solid "), str7, "!important;\n" +
                    "            }\n" +
                    "        "
                );

                // This script runs 2 seconds after DOMContentLoaded; if the first div on the page,
                // the content wrapper, is under 80px tall, it appends a link to the original
                // article, and once the page has loaded it gives iframes a white background.
                String js = String.join("",
                    "\n" +
                    "              document.addEventListener(\"DOMContentLoaded\", function () {\n" +
                    "                setTimeout(function () {\n" +
                    "                  if (document.querySelector(\"div\").offsetHeight < 80) {\n" +
                    "                    var p = document.createElement(\"p\");\n" +
                    "                    p.innerHTML = \"<a href=\\\"", articleLink, "\\\">", string, "</a>\";\n" +
                    "                    document.body.appendChild(p);\n" +
                    "                  }\n" +
                    "                }, 2000);\n" +
                    "              });\n" +
                    "              window.addEventListener(\"load\", function () {\n" +
                    "                var style = document.createElement(\"style\");\n" +
                    "                style.innerHTML = \"iframe{background-color:white!important}\";\n" +
                    "                document.head.appendChild(style);\n" +
                    "              });\n" +
                    "        "
                );

                // Puts the theme meta tag, the CSS and the script into the head and the fetched
                // content into one wrapper div; the content goes in unescaped, as markup.
                String html = new StringBuilder(String.join("",
                    "\n" +
                    "            <!DOCTYPE html>\n" +
                    "            <html>\n" +
                    "              <head>\n" +
                    "                <meta charset=\"utf-8\">\n" +
                    "                <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                    "                <meta name=\"twitter:widgets:theme\" content=\"", str2, "\">\n" +
                    "                <style>", css, "</style>\n" +
                    "                <script>")).append(js).append("</script>\n" +
                    "              </head>\n" +
                    "              <body>\n" +
                    "                <div>").append(content).append("</div>\n" +
                    "              </body>\n" +
                    "            </html>\n" +
                    "        ").toString();

                // Loading this data replaces the shimmer placeholder set in onViewCreated.
                this.webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
            }

            // Get or create the lifecycle coroutine scope of this fragment
            Lifecycle lifecycle = getLifecycle();
            Intrinsics.checkNotNullParameter(lifecycle, "<this>");
            // Reads the lifecycle's cached coroutine scope in the same way lifecycleScope does, so
            // the same scope is shared with any other code that uses it.
            AtomicReference holder = lifecycle.getInternalScopeRef();
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
            while (true) {
                AtomicReference reference = holder;
                // If a scope already exists it is reused, and the loop below builds one only when
                // none is cached.
                lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) reference.get();
                if (lifecycleCoroutineScopeImpl != null) {
                    break;
                }

                Job job = SupervisorKt.SupervisorJob(null);
                // SupervisorJob keeps one failed child from cancelling the others, and
                // Main.immediate runs code at once when it is already on the main thread.
                CoroutineContext contextWithCancellation = job.plus(Dispatchers.getMain().getImmediate());
                LifecycleCoroutineScopeImpl coroutineScope2 = new LifecycleCoroutineScopeImpl(lifecycle, contextWithCancellation);
                AtomicReference reference2 = holder;
                while (true) {
                    // Only the thread that installs its scope registers it with the lifecycle;
                    // when another thread wins the race, the outer loop reads the winner's scope
                    // instead.
                    if (reference2.compareAndSet(null, coroutineScope2)) {
                        coroutineScope2.register();
                        lifecycleCoroutineScopeImpl = coroutineScope2;
                        break;
                    }

                    if (reference2.get() != null) {
                        break;
                    }
                }
            }

            // Runs on the fragment lifecycle, not the view lifecycle, so NativeAdLoader is
            // cancelled when the fragment is destroyed; it is launched on every call with
            // non-empty content, even when webView is null.
            BuildersKt.launch(lifecycleCoroutineScopeImpl, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new NativeAdLoader(this).invoke(continuation));
        }
    }
    private static String escapeForScriptString(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // ASCII letters, digits and the URL characters : / . ? = - _ % pass through unchanged;
            // quotes, backslashes, '<', '&' and spaces are all escaped.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ':' || c == '/' || c == '.' || c == '?' || c == '=' || c == '-' || c == '_' || c == '%') {
                builder.append(c);
            } else {
                builder.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }

    /**
     * Expands the AppBarLayout in portrait mode and collapses it otherwise,
     * as long as the article has a cover image and is scrolled to the top.
     *
     * @param newOrientation the new display orientation
     */
    public final void updateAppBarForOrientation(int newOrientation) {
        // Only articles with a cover image use the expandable app bar
        if (!TextUtils.isEmpty(article.getImage())) {
            // Any orientation other than portrait, landscape included, counts as collapsed.
            boolean expanded = newOrientation ==
                Configuration.ORIENTATION_PORTRAIT;

            // Keep the current offset once the article has been scrolled
            NestedScrollView scrollView = this.nestedScrollView;
            if (scrollView != null) {
                // The header moves only while the content is scrolled to the very top; once the
                // reader has scrolled, a rotation leaves the app bar where it is.
                if (scrollView.getScrollY() == 0) {
                    AppBarLayout appBarLayout = this.appBar;
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(
                            expanded, /* animate */ false
                        );
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appBar");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("nestedScrollView");
                throw null;
            }
        }
    }
    /**
     * The menu is inflated each time the host builds its menu, and selections are handled in
     * onMenuItemSelected.
     */
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "menuInflater");
        inflater.inflate(R.menu.menu_article, menu);
    }

    /**
     * Runs only when the configuration changes while the activity stays alive; when the activity
     * is recreated, onViewCreated applies the orientation instead.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // The app bar stays collapsed when the page is loaded directly
        if (!offline) {
            // In offline mode the header was collapsed for good by showOfflineContent, so rotation
            // must not expand it again.
            updateAppBarForOrientation(newConfig.orientation);
        }
    }
}
