/*
 * Opens article screens the way a user does. A feed file is written into a temporary root served
 * by ContentServer, MainActivity navigates to that source, and the test taps a row and takes the
 * ArticleFragment that became the navigation host's primary fragment. Article bodies are HTML
 * files next to the feed. Writing, omitting or emptying one chooses between rendered content, the
 * no-connection screen and loading the original link. Waits pump the main looper in both virtual
 * and wall time, because network replies post back there.
 */
package daltania.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.DateFormat;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;
import app.ads.ApiClient;
import app.ads.BannerAdListener;
import app.ads.WebLinks;
import app.feed.FeedAdapter;
import content.ContentServer;
import daltania.App;
import daltania.R;
import screens.NavigateToSource;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The article screen, opened from a feed of the content stand-in the way a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {
    /**
     * Every generated article links here, so loaded URLs and shared text can be compared against
     * it.
     */
    private static final String LINK = "https://news.example/a/1";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ContentServer server;
    private File dir;
    private String base;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        File root = tmp.newFolder();
        server = new ContentServer(root);
        // ApiClient.service is static and is replaced before the activity is built, so every
        // request in the test goes to this server.
        ApiClient.service = ApiClient.create(base = server.start());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The folder is named from the label the repository gives the source, so the files land
        // exactly where the app will ask for them.
        dir = new File(root, App.repository.getSourceLabel(activity, "test.ua") + "/filters/test.ua/_articles");
        dir.mkdirs();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(dir, name).toPath(), text.getBytes(UTF_8));
    }

    private static String article(String file, String image, long time) {
        // time is in milliseconds since the epoch; image is left out of the JSON when it is null.
        return "{\"title\":\"Title\",\"link\":\"" + LINK + "\",\"domain\":\"news.example\",\"file\":\"" + file
                + "\",\"time\":" + time + (image == null ? "" : ",\"image\":\"" + image + "\"") + "}";
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each advancing the looper clock 10 ms and sleeping 10 ms of real
        // time; the final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.feeds_container);
    }

    /** Writes the feed, opens it and taps its row at position. */
    private ArticleFragment open(boolean external, int position, String... articles) throws Exception {
        // The feed file sits one level above the folder of article bodies, so the feed and its
        // bodies share one source directory.
        Files.write(new File(dir.getParentFile(), "feed.json").toPath(), ("{\"external\":" + external
                + ",\"articles\":[" + String.join(",", articles) + "]}").getBytes(UTF_8));
        nav().navigate(new NavigateToSource("test.ua"));
        return tap(position);
    }

    private ArticleFragment tap(int position) throws InterruptedException {
        waitFor(() -> row(position) != null);
        row(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The navigation host keeps destinations in its child manager, so the opened article is
        // that manager's primary fragment.
        return (ArticleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.feeds_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = activity.findViewById(R.id.feed_recycler_view);
        // Stays null until the list exists and its adapter is a FeedAdapter, so waitFor keeps
        // polling through the loading state.
        return list != null && list.getAdapter() instanceof FeedAdapter ? list.findViewHolderForAdapterPosition(position) : null;
    }

    private static ShadowWebView web(ArticleFragment f) {
        return shadowOf(f.webView);
    }

    @Test
    public void fetchedArticleIsRenderedAndEmptyOneLoadsTheLink() throws Exception {
        write("1.html", "<p>Body</p>");
        write("2.html", "");
        // Stored before opening, so the rendered CSS picks up a line height of 1.8.
        App.preferences.edit().putString(activity.getString(R.string.pref_text_spacing_key), "1.8").apply();
        ArticleFragment f = open(false, 0, article("1.html", null, 1), article("2.html", null, 1));
        // The fetched body is loaded with a base URL built from the article's domain, so that base
        // URL shows when rendering is done.
        waitFor(() -> web(f).getLastLoadDataWithBaseURL().baseUrl.equals("https://news.example"));
        String html = web(f).getLastLoadDataWithBaseURL().data;
        // The body is wrapped in a div. The page also carries the font size from the repository
        // ratio, the stored line height, the theme background colour and the no-JavaScript
        // link-out text.
        assertTrue(html.contains("<div><p>Body</p></div>"));
        assertTrue(html.contains("font-size: " + App.repository.ratio + "pt;"));
        assertTrue(html.contains("line-height: 1.8\n"));
        assertTrue(html.contains("background-color: " + WebLinks.getHexColor(activity, R.color.background)));
        assertTrue(html.contains(activity.getString(R.string.no_javascript_linkout)));

        nav().popBackStack();
        ArticleFragment empty = tap(1);
        // An empty body cannot be rendered, so the fragment loads the article link directly.
        waitFor(() -> LINK.equals(web(empty).getLastLoadedUrl()));
    }

    @Test
    public void headerShowsDomainDateTitleAndCover() throws Exception {
        long now = ShadowSystem.currentTimeMillis();
        ArticleFragment f = open(false, 0, article("1.html", base + "none.png", now), article("2.html", null, 86400000L));
        assertEquals("news.example", f.collapsingToolbar.getTitle().toString());
        // A time from today shows only as a short time. The second article, one day after the
        // epoch, shows both date and time further down.
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(now), f.dateView.getText().toString());
        // The title size is the ratio plus 9, in sp. With the default ratio of 15 that is 24 sp,
        // converted to pixels.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, App.repository.ratio + 9, activity.getResources().getDisplayMetrics()), f.titleView.getTextSize(), 0.01f);
        // The cover fails to load here, so the request's error colour shows.
        waitFor(() -> f.imageView.getDrawable() instanceof ColorDrawable);
        assertEquals(activity.getColor(R.color.divider), ((ColorDrawable) f.imageView.getDrawable()).getColor());
        // In portrait the app bar starts expanded; landscape collapses it, so its top moves to
        // minus its scroll range.
        assertEquals(0, f.appBar.getTop());
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        f.onConfigurationChanged(land);
        waitFor(() -> f.appBar.getTop() == -f.appBar.getTotalScrollRange());

        nav().popBackStack();
        ArticleFragment old = tap(1);
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(86400000L), old.dateView.getText().toString());
        // An article without a cover has nested scrolling turned off and opens with the app bar
        // collapsed.
        assertFalse(old.nestedScrollView.isNestedScrollingEnabled());
        waitFor(() -> old.appBar.getTop() == -old.appBar.getTotalScrollRange());
    }

    @Test
    public void externalArticleLoadsTheLinkOrShowsNoConnection() throws Exception {
        ArticleFragment f = open(true, 0, article("1.html", null, 1));
        // An external article loads its link at once and hides the title.
        assertEquals(LINK, web(f).getLastLoadedUrl());
        assertEquals(View.GONE, f.titleView.getVisibility());
        assertFalse(f.nestedScrollView.isNestedScrollingEnabled());

        nav().popBackStack();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // Clearing the active network makes the next open find no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ArticleFragment offline = tap(0);
        assertTrue(offline.noConnectionFragment.isAdded());
        // Offline, the web view is blanked and the no-connection fragment is added. A retry after
        // the network returns removes it and loads the link.
        assertEquals("about:blank", web(offline).getLastLoadedUrl());
        shadowOf(cm).setActiveNetworkInfo(network);
        offline.noConnectionFragment.requireView().findViewById(R.id.retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offline.noConnectionFragment.isAdded());
        assertEquals(LINK, web(offline).getLastLoadedUrl());
    }

    @Test
    public void failedFetchShowsNoConnectionUntilRetrySucceeds() throws Exception {
        // No body file was written, so the fetch fails.
        ArticleFragment f = open(false, 0, article("1.html", null, 1));
        waitFor(() -> f.noConnectionFragment != null && f.noConnectionFragment.isAdded());
        // The placeholder page stays loaded under the no-connection screen.
        assertEquals("shimmer://local/", web(f).getLastLoadDataWithBaseURL().baseUrl);
        // The no-connection view is attached inside contentView.
        assertEquals(f.contentView, f.noConnectionFragment.requireView().getParent());

        write("1.html", "<p>Body</p>");
        f.noConnectionFragment.requireView().findViewById(R.id.retry).performClick();
        waitFor(() -> web(f).getLastLoadDataWithBaseURL().baseUrl.equals("https://news.example"));
        assertFalse(f.noConnectionFragment.isAdded());
    }

    @Test
    public void scrollingScalesTheProgressBar() throws Exception {
        ArticleFragment f = open(false, 0, article("1.html", null, 1));
        assertEquals(0f, f.readProgressThumb.getScaleX(), 0f);
        View content = f.nestedScrollView.getChildAt(0);
        // Content 1000 px taller than the viewport gives a scroll range of 1000, so scrolling to
        // 500 should scale the thumb to 500 / 1000 = 0.5.
        content.layout(0, 0, content.getWidth(), f.nestedScrollView.getHeight() + 1000);
        f.nestedScrollView.scrollTo(0, 500);
        assertEquals(0.5f, f.readProgressThumb.getScaleX(), 0.01f);
    }

    @Test
    public void longPressOnTitleCopiesIt() throws Exception {
        ArticleFragment f = open(false, 0, article("1.html", null, 1));
        assertTrue(f.titleView.performLongClick());
        // Draining the looper lets posted work finish before the clipboard and the snackbar are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Title", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Copied", snackbar.getText().toString());
    }

    @Test
    public void menuSharesOrOpensTheLinkAndLogsIt() throws Exception {
        open(false, 0, article("1.html", null, 1));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        // Sharing goes through a chooser, so the send intent is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(lastEvent().startsWith("share "));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_open_browser));
        assertEquals(Uri.parse(LINK), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(lastEvent().startsWith("open_in_browser "));
    }

    private static String lastEvent() {
        // Analytics events are read back from what was logged under this tag; the last entry is
        // the most recent event.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void adsAreShownAndReleasedWithTheScreen() throws Exception {
        write("1.html", "<p>Body</p>");
        ArticleFragment f = open(false, 0, article("1.html", null, 1));
        // Both ads arrive asynchronously: a banner AdView in its container, and a native ad view
        // among contentView's children.
        waitFor(() -> f.bannerContainer.getVisibility() == View.VISIBLE && f.bannerContainer.getChildAt(0) instanceof AdView);
        waitFor(() -> AdUtils.adLoader != null && hasNativeAdView(f));
        // Kept so it can still be checked after the screen drops its own reference.
        NativeAd ad = AdUtils.adLoader;

        nav().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the screen destroys the web view, empties the banner container and clears
        // AdUtils.adLoader. The kept native ad is left without a headline.
        assertTrue(web(f).wasDestroyCalled());
        assertEquals(0, f.bannerContainer.getChildCount());
        assertNull(AdUtils.adLoader);
        assertNull(ad.getHeadline());
    }

    private static boolean hasNativeAdView(ArticleFragment f) {
        for (int i = 0; i < f.contentView.getChildCount(); i++) {
            if (f.contentView.getChildAt(i) instanceof NativeAdView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bannerHidesOnlyOnAFailureBeforeItLoaded() {
        FrameLayout container = new FrameLayout(activity);
        BannerAdListener listener = new BannerAdListener(container);
        listener.b(new c2.k_2("no fill"));
        assertEquals(View.GONE, container.getVisibility());
        listener.g();
        listener.b(new c2.k_2("no fill"));
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
