/*
 * Shows the article feed of one news source, whose key arrives as a navigation argument, and
 * offers source-specific links from the toolbar menu. onCreate builds the FeedAdapter and starts
 * the first load, so both outlive any single view. Each new view then wires the swipe-refresh,
 * list, dividers and skeleton to that adapter and observes the view model's feed and loading
 * LiveData. loadFeed is the one entry point for loading, and it runs again when the repository's
 * default source has changed since the fragment recorded it. Menu actions log an analytics event
 * and open a page in a Custom Tab.
 */
package daltania.ui;

import androidx.recyclerview.widget.DividerItemDecoration;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.core.view.MenuProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import daltania.App;
import daltania.R;

import app.util.SkeletonScreen;

import com.google.android.gms.internal.ads.Eb;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.newssources.NewsSources;

import app.feed.FeedAdapter;

import androidx.navigation.NavArgsLazy;

import androidx.lifecycle.ViewModelLazy;

import app.article.ui.ArticleViewModelLazy;
import app.article.ui.FeedArgumentsLazy;
import app.article.ui.FeedFragmentArgs;
import app.article.ui.FeedLoadCallback;
import app.article.ui.FeedRetryHandler;
import app.article.ui.NoConnectionFragment;
import app.article.ui.ObserverWrapper;

import java.util.HashMap;

import app.ads.AdUtils;
import app.ads.SourceRepository;
import app.ads.WebLinks;

import app.data.load.ItemLoader;
import app.factories.FactoryProducer;
import app.producers.FunctionAdapter;
import m1.FeedViewModel;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class FeedFragment extends Fragment implements MenuProvider {
    public NoConnectionFragment noConnectionFragment;
    public FirebaseAnalytics firebaseAnalytics;
    public SkeletonScreen skeleton;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public FeedAdapter adapter;
    /**
     * Set in onCreateView and cleared by the next onResume, so only resumes that come without a
     * freshly created view reload ads and refresh the list.
     */
    public boolean settings;
    public String source;
    /**
     * Holds the value of App.repository.defaultSource seen at creation or at the last reload.
     * onViewCreated compares it with the current value to detect a change.
     */
    public String lastAppCode;
    public final NavArgsLazy args;
    public final ViewModelLazy feedViewModel;

    public FeedFragment() {
        // The arguments are parsed from FeedFragmentArgs only on the first getValue, which
        // onCreate performs.
        this.args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FeedFragmentArgs.class), new FeedArgumentsLazy(this, 0));
        FeedArgumentsLazy ownerProducer = new FeedArgumentsLazy(this, 1);
        FunctionAdapter storeOwnerProducer = new FunctionAdapter(5, ownerProducer);
        // One lazy owner feeds the store, extras and factory producers, so all three resolve from
        // the same object. NONE mode applies no locking, which requires access from a single
        // thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(FeedViewModel.class);
        ArticleViewModelLazy storeProducer = new ArticleViewModelLazy(ownerLazy, 2);
        ArticleViewModelLazy extrasProducer = new ArticleViewModelLazy(ownerLazy, 3);
        FactoryProducer factoryProducer = new FactoryProducer(3, this, ownerLazy);
        // The FeedViewModel is created or fetched on the first getValue, which happens in onCreate
        // through loadFeed.
        this.feedViewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(requireContext());
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.firebaseAnalytics = instance;
        SharedPreferences preferences = App.preferences;
        this.lastAppCode = App.repository.defaultSource;
        this.source = ((FeedFragmentArgs) this.args.getValue()).source;
        int color = requireContext().getColor(R.color.inactive);
        ColorDrawable colorDrawable = new ColorDrawable(color);
        RequestOptions requestOptions = new RequestOptions();
        // Glide options for feed images: automatic disk caching, a flat drawable in the inactive
        // colour when a load fails, and center cropping.
        RequestOptions disk = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        RequestOptions error = disk.error(colorDrawable);
        error.getClass();
        RequestOptions crop1 = error.centerCrop();
        Intrinsics.checkNotNullExpressionValue(crop1, "centerCrop(...)");
        RequestOptions glideOptions = crop1;
        String string = this.source;
        // The navigation argument must supply a non-null source, or creation fails here with an
        // uninitialized-property exception.
        if (string == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        FirebaseAnalytics analytics = this.firebaseAnalytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        // The adapter is built once per fragment instance, not once per view, so its items survive
        // view recreation.
        this.adapter = new FeedAdapter(string, analytics, glideOptions);
        // The load starts before any view exists. LiveData keeps the latest value and delivers it
        // to the observers registered later in onViewCreated.
        loadFeed();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.settings = true;
        return layoutInflater.inflate(R.layout.fragment_feed, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            // The adapter outlives the view, so the old RecyclerView is detached from it before
            // that view is torn down.
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Trace: after a new view, onCreateView set settings to true, so this resume only clears
        // the flag. A later resume without a new view finds false, reloads native ads and redraws
        // every row.
        if (!this.settings) {
            Eb adLoader = AdUtils.adLoader;
            AdUtils.loadNativeAds(getContext());
            FeedAdapter feedAdapter = this.adapter;
            if (feedAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            feedAdapter.notifyDataSetChanged();
        }
        this.settings = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        WebLinks.setupToolbar(this, view);
        // Tying the menu provider to the view lifecycle removes it when the view is destroyed, so
        // a recreated view doesn't add duplicate menu items.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        View findViewById = view.findViewById(R.id.feed_refresh);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById;
        this.swipeRefresh = swipeRefreshLayout;
        // Pull-to-refresh starts disabled. Once it is enabled, a pull runs the FeedRetryHandler
        // registered below.
        swipeRefreshLayout.setEnabled(false);
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefresh;

        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        swipeRefreshLayout2.setColorSchemeResources(R.color.colorPrimaryDark);
        SwipeRefreshLayout swipeRefreshLayout3 = this.swipeRefresh;

        if (swipeRefreshLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        swipeRefreshLayout3.setOnRefreshListener(new FeedRetryHandler(this));
        View findViewById2 = view.findViewById(R.id.feed_recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) findViewById2;

        this.recyclerView = recyclerView;
        // A fixed size tells RecyclerView that adapter content changes don't change its own size,
        // so it can skip relayout of itself.
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Resources resources = getResources();
        Drawable feed_divider = resources.getDrawable(R.drawable.feed_divider, null);
        // If the divider drawable resolves to null, the decoration keeps its default divider.
        if (feed_divider != null) {
            decoration.setDrawable(feed_divider);
        }
        RecyclerView recyclerView2 = this.recyclerView;

        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView2.addItemDecoration(decoration);

        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        FeedAdapter feedAdapter = this.adapter;

        if (feedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The skeleton wraps the same recycler and adapter, and it is rebuilt with every view.
        this.skeleton = new SkeletonScreen(recyclerView3, feedAdapter);
        String string = this.lastAppCode;
        SharedPreferences preferences = App.preferences;
        // Example: the fragment was created with default source A and the user switched it to B
        // elsewhere. On return, lastAppCode A differs from B, so it is updated to B and the feed
        // reloads.
        if (!Intrinsics.areEqual(string, App.repository.defaultSource)) {
            this.lastAppCode = App.repository.defaultSource;
            loadFeed();
        }
        // Both observers use the view lifecycle owner, so they stop with the view and are added
        // again by the next onViewCreated. The two callbacks differ only in their selector
        // argument.
        ViewModelLazy viewModelLazy = this.feedViewModel;
        LiveData feed = ((FeedViewModel) viewModelLazy.getValue()).feed;
        LifecycleOwner owner = getViewLifecycleOwner();
        FeedLoadCallback feedLoadCallback = new FeedLoadCallback(this, 0);
        feed.observe(owner, new ObserverWrapper(feedLoadCallback, 1));

        LiveData loading = ((FeedViewModel) viewModelLazy.getValue()).loading;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        FeedLoadCallback feedLoadCallback2 = new FeedLoadCallback(this, 1);
        loading.observe(owner2, new ObserverWrapper(feedLoadCallback2, 1));
    }

    public final void loadFeed() {
        SharedPreferences preferences = App.preferences;
        SourceRepository repository = App.repository;
        // requireContext throws when the fragment is detached. Both callers, onCreate and
        // onViewCreated, run while it is attached.
        Context context = requireContext();
        String source = this.source;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        // The label comes from the repository, and a null label fails the appCode check below.
        String appCode = repository.getSourceLabel(context, source);
        ViewModelLazy viewModelLazy = this.feedViewModel;
        FeedViewModel viewModel = (FeedViewModel) viewModelLazy.getValue();
        source = this.source;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        Intrinsics.checkNotNullParameter(appCode, "appCode");
        // The loading flag is set synchronously, before the task is launched. setValue has to be
        // called on the main thread.
        viewModel.loading.setValue(Boolean.TRUE);
        ItemLoader feedLoadTask = new ItemLoader(viewModel, appCode, source);
        // The task runs in viewModelScope on the view model's dispatcher, so it is cancelled when
        // the view model is cleared, not when this fragment or its view goes away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> feedLoadTask.invoke(continuation));
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        String pageUrl;
        Uri uri;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Each of the three items logs an event whose item_id is the source. It then looks the
        // source up in its own map and opens the result in a Custom Tab.
        if (itemId == R.id.contacts) {
            FirebaseAnalytics analytics = this.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            Bundle bundle = new Bundle();
            String code = this.source;
            if (code == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            bundle.putString("item_id", code);
            // The contacts item logs click_source_contact and reads contactPages.
            analytics.logEvent("click_source_contact", bundle);
            Context context = requireContext();
            code = this.source;
            if (code == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            
            HashMap map = NewsSources.contactPages;
            pageUrl = code;

            Object pu = map.get(pageUrl);
            if (pu != null) 
                pageUrl = (String) pu;
            else
                pageUrl = "https://".concat(pageUrl);
                
            uri = Uri.parse(pageUrl);
            if (uri != null) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                // The Custom Tab hides the page title, and the extra below stops the URL bar from
                // hiding on scroll.
                builder.setShowTitle(false);
                CustomTabsIntent customTabsIntent2 = builder.build();
                ((Intent) customTabsIntent2.intent).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
                try {
                    customTabsIntent2.launchUrl(context, uri);
                    return true;
                } catch (Exception e) {
                    // When no app can open the link, launchUrl throws. A toast is shown, and the
                    // item still counts as handled.
                    Toast.makeText(context, "No Browser Found", 0).show();
                    return true;
                }
            }
            return true;
        } else if (itemId == R.id.full_website) {
            FirebaseAnalytics analytics2 = this.firebaseAnalytics;
            if (analytics2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            Bundle bundle = new Bundle();
            String code = this.source;
            if (code == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            bundle.putString("item_id", code);
            // The full_website item logs click_source_contributors and reads teamPages.
            // onCreateMenu hides this item when teamPages lacks the source, so the https fallback
            // isn't reached from the menu.
            analytics2.logEvent("click_source_contributors", bundle);
            Context context = requireContext();
            code = this.source;
            if (code == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            
            HashMap map = NewsSources.teamPages;
            if (map.get(code) != null) 
                pageUrl = (String) map.get(code);
            else 
                pageUrl = "https://".concat(code);
                
            uri = Uri.parse(pageUrl);
            if (uri != null) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setShowTitle(false);
                CustomTabsIntent customTabsIntent2 = builder.build();
                ((Intent) customTabsIntent2.intent).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
                try {
                    customTabsIntent2.launchUrl(context, uri);
                    return true;
                } catch (Exception e) {
                    Toast.makeText(context, "No Browser Found", 0).show();
                    return true;
                }
            }
            return true;
        } else if (itemId != R.id.contribute) {
            return false;
        } else {
            FirebaseAnalytics analytics3 = this.firebaseAnalytics;
            if (analytics3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            Bundle bundle = new Bundle();
            String source = this.source;
            if (source == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            bundle.putString("item_id", source);
            // The contribute item logs click_source_website and reads ukrainianPages.
            analytics3.logEvent("click_source_website", bundle);
            Context context = requireContext();
            source = this.source;
            if (source == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            
            HashMap map = NewsSources.ukrainianPages;
            if (map.get(source) != null) 
                pageUrl = (String) map.get(source);
            else 
                pageUrl = "https://".concat(source);
                
            uri = Uri.parse(pageUrl);
            if (uri != null) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setShowTitle(false);
                CustomTabsIntent customTabsIntent2 = builder.build();
                ((Intent) customTabsIntent2.intent).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
                try {
                    customTabsIntent2.launchUrl(context, uri);
                    return true;
                } catch (Exception e) {
                    Toast.makeText(context, "No Browser Found", 0).show();
                    return true;
                }
            }
            return true;
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.source_menu, menu);
        HashMap map = NewsSources.teamPages;
        String name = this.source;
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        // Only full_website is hidden when an entry is missing. Contacts and contribute stay
        // visible and fall back to the https form.
        if (map.get(name) == null) {
            menu.findItem(R.id.full_website).setVisible(false);
        }
        MenuItem findItem = menu.findItem(R.id.contacts);
        String arg = this.source;
        if (arg != null) {
            Object[] args = new Object[1];
            args[0] = arg;
            // The source key fills the single format argument of button_contacts_text.
            findItem.setTitle(getResources().getString(R.string.button_contacts_text, args));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
    }
}
