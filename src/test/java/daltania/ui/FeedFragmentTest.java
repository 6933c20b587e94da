/*
 * Drives the feed screen inside a real MainActivity. Each test writes feed JSON under a temporary
 * root that a ContentServer serves per region and source. It then navigates the activity's
 * NavController to a source and inspects the FeedFragment that becomes the host's primary
 * fragment. Rows are read after laying the list out on a very tall canvas, and analytics events
 * are counted from the log. Ads come from the static AdUtils.nativeAds list, which is cleared once
 * setup has settled so each test controls which ads exist.
 */
package daltania.ui;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.Eb;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.AdUtils;
import app.ads.ApiClient;
import content.ContentServer;
import daltania.App;
import daltania.R;
import daltania.model.Article;
import daltania.ui.widget.ShimmerLayout;
import screens.NavigateToSource;

/** The feed screen, opened in MainActivity as a user opens it, against the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File root;
    private String base;
    private ContentServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavHostFragment host;
    private NavController nav;

    @Before
    public void startApp() throws IOException {
        root = tmp.newFolder();
        server = new ContentServer(root);
        base = server.start();
        ApiClient.service = ApiClient.create(base);
        // Set before the activity is built, so startup already sees a default source.
        App.repository.defaultSource = "uk";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.feeds_container);
        nav = host.getNavController();
        idle();
        // Cleared after idling, so ads loaded while the activity started do not leak into row
        // assertions.
        AdUtils.nativeAds.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void serve(String region, String source, String json) throws IOException {
        // Follows the path the app requests: region, then filters, then source, then feed.json.
        File file = new File(root, region + "/filters/" + source + "/feed.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(UTF_8));
    }

    /** Articles T0, T1, ... with a domain and no image, then the extra keys. */
    private static String feed(int count, String extra) {
        StringBuilder json = new StringBuilder("{\"articles\":[");
        for (int i = 0; i < count; i++) {
            // Article i gets the title Ti, a link ending in i and the body file i.html. extra is
            // spliced in raw after the array, so it must start with a comma.
            json.append(i == 0 ? "" : ",").append("{\"title\":\"T").append(i).append("\",\"link\":\"https://d.ua/").append(i)
                    .append("\",\"domain\":\"d.ua\",\"file\":\"").append(i).append(".html\"}");
        }
        return json.append("]").append(extra).append("}").toString();
    }

    private static void idle() {
        // Advances the looper clock by 20 ms and runs whatever comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms virtual time plus 10 ms real time before the final assert
        // decides.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private FeedFragment current() {
        // Navigation commits its fragment transaction later; running it now makes the new
        // destination the primary fragment.
        host.getChildFragmentManager().executePendingTransactions();
        return (FeedFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private FeedFragment open(String source) {
        nav.navigate(new NavigateToSource(source));
        return current();
    }

    private static void layout(View view) {
        // A height of 40000 px lets every row used here be bound, so
        // findViewHolderForAdapterPosition does not return null for positions far down the list.
        view.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(40000, EXACTLY));
        view.layout(0, 0, 1080, 40000);
    }

    /** Waits for the article rows, then lays them all out. */
    private static RecyclerView rows(FeedFragment feed) throws InterruptedException {
        await(() -> feed.recyclerView.getAdapter() == feed.adapter);
        layout(feed.recyclerView);
        return feed.recyclerView;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, String title) {
        // Lays the list out first so newly bound children can be matched. Throws an AssertionError
        // carrying the title when no child matches.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.title).equals(title)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(title);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // The recursion goes only through ViewGroups; for any other view the loop condition ends
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** How many analytics events of this name were logged with params holding param. */
    private static long logged(String event, String param) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(item -> item.msg.startsWith(event + " ") && item.msg.contains(param)).count();
    }

    private String opened() {
        // Takes the next started activity and consumes it, so each call sees a new one.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void tappingASourceShowsTheSkeletonThenTheArticles() throws Exception {
        long now = System.currentTimeMillis();
        // The first article is five minutes old (300000 ms) and has a domain. The second is three
        // days old, has an image and has no domain.
        serve("ua", "rbc.ua", "{\"articles\":[{\"title\":\"Logo row\",\"domain\":\"d.ua\",\"time\":" + (now - 300000)
                + "},{\"title\":\"Image row\",\"image\":\"" + base + "a.png\",\"time\":" + (now - 3 * 86400000L) + "}],\"external\":true}");
        tap(activity.findViewById(R.id.sources_list), "rbc.ua");
        FeedFragment feed = current();
        // Until the feed arrives, the list shows shimmering placeholder rows.
        layout(feed.recyclerView);
        // Placeholder rows are ShimmerLayout views until the article rows replace them.
        assertTrue(feed.recyclerView.getChildAt(0) instanceof ShimmerLayout);

        RecyclerView list = rows(feed);
        View logoRow = row(list, 0);
        View imageRow = row(list, 1);
        assertEquals("Logo row", text(logoRow, R.id.title));
        assertEquals("d.ua", text(logoRow, R.id.domain));
        // 300000 ms shows as "5 min. ago"; the three-day-old article shows no time at all.
        assertEquals("5 min. ago", text(logoRow, R.id.time));
        assertTrue(logoRow.findViewById(R.id.logo) != null && logoRow.findViewById(R.id.image) == null);
        assertEquals("Image row", text(imageRow, R.id.title));
        // Without a domain, the row shows the source's name instead.
        assertEquals("rbc.ua", text(imageRow, R.id.domain));
        assertEquals("", text(imageRow, R.id.time));
        assertTrue(imageRow.findViewById(R.id.image) != null);
        // The feed's external flag ends up as the adapter's readerMode.
        assertTrue(feed.adapter.readerMode);
    }

    @Test
    public void aRecycledRowDropsTheLogoForAnArticleWithoutDomain() throws Exception {
        serve("ua", "rbc.ua", "{\"articles\":[{\"title\":\"T0\",\"domain\":\"d.ua\"},{\"title\":\"T1\"}]}");
        FeedFragment feed = open("rbc.ua");
        RecyclerView.ViewHolder holder = rows(feed).findViewHolderForAdapterPosition(0);
        ImageView logo = holder.itemView.findViewById(R.id.logo);
        // A logo is loaded into the bound view, so the rebind has a drawable to clear.
        Glide.with(logo).load(new ColorDrawable(Color.RED)).into(logo);
        await(() -> logo.getDrawable() != null);
        // Rebinding the same holder to the article without a domain must clear the old logo and
        // show the source name.
        feed.adapter.onBindViewHolder(holder, 1);
        assertEquals("rbc.ua", text(holder.itemView, R.id.domain));
        assertNull(logo.getDrawable());
    }

    @Test
    public void aSkeletonRowShimmersAgainWhenReattached() {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        ShimmerLayout row = (ShimmerLayout) activity.getLayoutInflater().inflate(R.layout.skeleton_list_item, parent, false);
        parent.addView(row);
        layout(row);
        // Detaching leaves the animator null; reattaching and laying out must start a new one.
        parent.removeView(row);
        assertNull(row.animator);
        parent.addView(row);
        layout(row);
        assertTrue(row.animator != null && row.animator.isStarted());
    }

    @Test
    public void adRowsCycleTheLoadedAdsAndTheLastRowListsTheSources() throws Exception {
        serve("ua", "rbc.ua", feed(17, ""));
        AdUtils.nativeAds.add(new Eb("Ad A"));
        AdUtils.nativeAds.add(new Eb("Ad B"));
        FeedFragment feed = open("rbc.ua");
        RecyclerView list = rows(feed);
        // 17 articles, plus ad rows at positions 3, 11 and 19 (every eighth row from 3), plus one
        // closing sources row, give 21 items.
        assertEquals(21, feed.adapter.getItemCount());
        assertEquals("Ad A", text(row(list, 3), R.id.ad_headline));
        assertEquals("Ad B", text(row(list, 11), R.id.ad_headline));
        // Two loaded ads cycle, so the third ad row shows the first ad again.
        assertEquals("Ad A", text(row(list, 19), R.id.ad_headline));
        assertEquals("T2", text(row(list, 2), R.id.title));
        assertEquals("T3", text(row(list, 4), R.id.title));
        assertEquals("T10", text(row(list, 12), R.id.title));
        // Each ad row shifts the later articles down by one: position 12 holds T10 and position 18
        // holds T16.
        assertEquals("T16", text(row(list, 18), R.id.title));
        RecyclerView sources = row(list, 20).findViewById(R.id.horizontal_list);
        assertEquals(App.repository.sources.size(), sources.getAdapter().getItemCount());
        // Laying out the whole list reaches the bottom row once, which logs a single bottom-scroll
        // event.
        assertEquals(1, logged("scroll_feed_bottom", ""));

        // Without loaded ads the ad rows collapse.
        AdUtils.nativeAds.clear();
        feed.adapter.notifyDataSetChanged();
        layout(list);
        // With no loaded ads, an ad row keeps its position but lays out with height 0.
        assertEquals(0, row(list, 3).getHeight());
    }

    @Test
    public void tappingAnArticleOpensItAndTappingASourceOpensItsFeed() throws Exception {
        serve("ua", "rbc.ua", feed(3, ",\"external\":true"));
        FeedFragment feed = open("rbc.ua");
        // Position 1 is the second article, T1, so the arguments name it, the source and the
        // feed's external flag.
        row(rows(feed), 1).performClick();
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals(R.id.articleFragment, nav.getCurrentDestination().getId());
        assertEquals("T1", ((Article) args.getSerializable("article")).getTitle());
        assertEquals("rbc.ua", args.getString("source"));
        assertTrue(args.getBoolean("external"));
        assertEquals(1, logged("select_content", "https://d.ua/1"));

        nav.popBackStack();
        // With three articles, position 3 is an ad row and position 4 is the sources row. Tapping
        // a source in its horizontal list opens that source's feed.
        tap(row(rows(current()), 4).findViewById(R.id.horizontal_list), "bbc.com");
        assertEquals("bbc.com", current().source);
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        serve("ua", "rbc.ua", feed(1, ""));
        FeedFragment feed = open("rbc.ua");
        rows(feed);
        assertTrue(feed.swipeRefresh.isEnabled());
        serve("ua", "rbc.ua", feed(2, ""));
        feed.swipeRefresh.setRefreshing(true);
        // setRefreshing does not call the refresh listener, so the private listener field is read
        // by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefresh)).onRefresh();
        await(() -> feed.adapter.getItems().size() == 2);
        // After the reload the spinner is off, and one retry event is logged for the source.
        assertFalse(feed.swipeRefresh.isRefreshing());
        assertEquals(1, logged("retry_load_feed", "rbc.ua"));
    }

    @Test
    public void anEmptyFeedGoesBackAndSaysSo() throws Exception {
        serve("ua", "rbc.ua", "{\"articles\":[]}");
        open("rbc.ua");
        // An empty article list sends navigation back to the sources screen, which shows a message
        // naming the source.
        await(() -> nav.getCurrentDestination().getId() == R.id.sourcesFragment);
        String message = activity.getString(R.string.feed_empty, "rbc.ua");
        await(() -> shows(activity.findViewById(R.id.main_layout), message));
    }

    @Test
    public void aFailedLoadShowsNoConnectionUntilARetrySucceeds() throws Exception {
        // No feed file was served, so the load fails.
        FeedFragment feed = open("rbc.ua");
        await(() -> feed.noConnectionFragment != null && feed.noConnectionFragment.getView() != null);
        assertEquals(View.GONE, feed.swipeRefresh.getVisibility());

        serve("ua", "rbc.ua", feed(1, ""));
        feed.noConnectionFragment.getView().findViewById(R.id.retry).performClick();
        rows(feed);
        assertEquals(View.VISIBLE, feed.swipeRefresh.getVisibility());
        assertFalse(feed.noConnectionFragment.isAdded());
        assertEquals(1, logged("retry_load_feed", "rbc.ua"));
    }

    @Test
    public void anUnsupportedVersionForcesTheUpdateDialog() throws Exception {
        // The first source's minimum of 230, and the second source's bad list holding 228 and 229,
        // must each force the update. The third source's minimum of 229 must not.
        serve("ua", "a.ua", feed(1, ",\"versions\":{\"android\":{\"optional\":null,\"minimum\":230,\"bad\":null}}"));
        serve("ua", "b.ua", feed(1, ",\"versions\":{\"android\":{\"optional\":null,\"minimum\":1,\"bad\":[228,229]}}"));
        serve("ua", "c.ua", feed(1, ",\"versions\":{\"android\":{\"optional\":null,\"minimum\":229,\"bad\":null}}"));
        for (String source : new String[]{"a.ua", "b.ua"}) {
            rows(open(source));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The forced dialog cannot be cancelled and hides the decline button, leaving only the
            // button that opens the store page.
            assertFalse(shadowOf(dialog).isCancelable());
            assertEquals(activity.getString(R.string.force_update_text), text(dialog.getWindow().getDecorView(), R.id.text));
            assertEquals(View.GONE, dialog.findViewById(R.id.no_thanks).getVisibility());
            dialog.findViewById(R.id.rate_now).performClick();
            assertEquals("market://details?id=am.ukraine", opened());
        }
        assertEquals(2, logged("show_update_dialog", ""));
        assertEquals(2, logged("click_update_now", ""));

        FeedFragment supported = open("c.ua");
        rows(supported);
        assertTrue(supported.swipeRefresh.isEnabled());
        // Only the two forced dialogs were shown; the supported source added none.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    private Menu menu() {
        FeedFragment feed = current();
        idle();
        return ((Toolbar) feed.requireView().findViewById(R.id.toolbar)).getMenu();
    }

    private String pick(int item) {
        // Runs the menu item directly, then returns the data string of the activity it started.
        menu().performIdentifierAction(item, 0);
        return opened();
    }

    @Test
    public void menuItemsOpenTheSourcePages() throws Exception {
        for (String source : new String[]{"rbc.ua", "bbc.com", "x.ua"}) {
            serve("ua", source, feed(1, ""));
            rows(open(source));
            assertEquals("Contacts of " + source, menu().findItem(R.id.contacts).getTitle().toString());
            // Of the three sources, only the first offers a full-website item.
            assertEquals(source.equals("rbc.ua"), menu().findItem(R.id.full_website).isVisible());
        }
        // After the loop, the top feed is the unknown source, whose pages fall back to its own
        // domain. Each popBackStack then returns to the source opened before it.
        assertEquals("https://x.ua", pick(R.id.contacts));
        assertEquals("https://x.ua", pick(R.id.contribute));
        nav.popBackStack();
        assertEquals("https://www.bbc.com/ukrainian", pick(R.id.contribute));
        nav.popBackStack();
        assertEquals("https://www.rbc.ua/ukr/contacts.shtml", pick(R.id.contacts));
        assertEquals("https://www.rbc.ua/static/command/ukr.html", pick(R.id.full_website));
        // Each click logs one event that names the source it was for.
        assertEquals(1, logged("click_source_contact", "rbc.ua"));
        assertEquals(1, logged("click_source_contributors", "rbc.ua"));
        assertEquals(1, logged("click_source_website", "bbc.com"));
    }

    @Test
    public void comingBackAfterALanguageChangeReloadsAndResumingRedrawsTheAds() throws Exception {
        serve("ua", "rbc.ua", feed(3, ""));
        FeedFragment feed = open("rbc.ua");
        row(rows(feed), 0).performClick();
        idle();
        // The language is changed elsewhere while the article is open.
        App.repository.defaultSource = "ru";
        App.repository.currentSource = "ua-ru";
        serve("ua-ru", "rbc.ua", feed(4, ""));
        nav.popBackStack();
        await(() -> feed.adapter.getItems().size() == 4);

        RecyclerView list = rows(feed);
        AdUtils.nativeAds.clear();
        AdUtils.nativeAds.add(new Eb("Ad A"));
        // After pause and resume, row 3 shows the single ad now in the list.
        controller.pause().resume();
        layout(list);
        assertEquals("Ad A", text(row(list, 3), R.id.ad_headline));
        // The resume also leads to a second ad being added to the list.
        await(() -> AdUtils.nativeAds.size() == 2);
    }
}
