/*
 * Drives App.onCreate against stored preferences and files in the app's files directory, then
 * reads the results off the static App.repository and App.preferences. Each call re-reads the
 * settings, migrates old filter ratios and writes them back, and takes sources from a cached
 * config when it parses. The download test runs the config worker against a local ContentServer
 * and pumps the main looper until the worker's future settles. It then checks that a later start
 * still reads the file the worker wrote.
 */
package daltania;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import app.ads.ApiClient;
import app.ads.ConfParser;
import app.ads.SourceRepository;
import app.newssources.NewsSources;
import content.ContentServer;
import daltania.util.AppConfig;

/** App.onCreate as Android runs it (Robolectric creates the App from the manifest); calling it again models a later start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Looks up a stored string by the resource id of its key, giving null when nothing is stored.
     */
    private String stored(int key) {
        return App.preferences.getString(app.getString(key), null);
    }

    @Test
    public void startWithNoStoredSettings() {
        SourceRepository repo = App.repository;
        // With nothing stored, the text ratio is 15 and the current source is the bare region,
        // with no default language.
        assertEquals(15f, repo.ratio, 0f);
        assertNull(repo.defaultSource);
        assertEquals("ua", repo.currentSource);
        assertEquals(NewsSources.domains, repo.sources);
        assertNull(repo.conf);
        assertEquals(app.getCacheDir(), App.cacheDirectory);
    }

    @Test
    public void storedSettingsAreReadAndOldRatiosMigrated() {
        // Each pair holds the stored value and the expected one: 14 becomes 15, 17 becomes 18 and
        // 21 stays. The migrated value is also written back to preferences.
        for (String[] ratio : new String[][]{{"14", "15"}, {"17", "18"}, {"21", "21"}}) {
            App.preferences.edit().putString(app.getString(R.string.filter_ratio_key), ratio[0]).commit();
            app.onCreate();
            assertEquals(Float.parseFloat(ratio[1]), App.repository.ratio, 0f);
            assertEquals(ratio[1], stored(R.string.filter_ratio_key));
        }
        // A stored default language is appended to the region, giving "ua-ru". The stored sources
        // set names domains to drop from the built-in list, so one entry leaves one fewer.
        App.preferences.edit().putString(app.getString(R.string.default_source_key), "ru")
                .putStringSet(app.getString(R.string.sources_list_key), Collections.singleton("rbc.ua")).commit();
        app.onCreate();
        assertEquals("ru", App.repository.defaultSource);
        assertEquals("ua-ru", App.repository.currentSource);
        assertFalse(App.repository.sources.contains("rbc.ua"));
        assertEquals(NewsSources.domains.size() - 1, App.repository.sources.size());
    }

    @Test
    public void cachedConfReplacesTheSourcesUnlessBroken() throws Exception {
        File cached = new File(app.getFilesDir(), "conf229.json");
        File stale = new File(app.getFilesDir(), "conf228.json");
        // The extra key must be ignored rather than make parsing fail.
        Files.write(cached.toPath(), "{\"sources\":[\"a.ua\",\"b.ua\"],\"unknown\":1}".getBytes(UTF_8));
        app.onCreate();
        assertEquals(Arrays.asList("a.ua", "b.ua"), App.repository.sources);

        // A file that fails to parse leaves conf null and falls back to the built-in domains; the
        // start does not fail.
        Files.write(cached.toPath(), "{broken".getBytes(UTF_8));
        app.onCreate();
        assertNull(App.repository.conf);
        assertEquals(NewsSources.domains, App.repository.sources);

        // Without a readable conf229.json, config files of other versions are removed.
        cached.delete();
        Files.write(stale.toPath(), "{}".getBytes(UTF_8));
        app.onCreate();
        assertFalse(stale.exists());
        assertEquals(NewsSources.domains, App.repository.sources);
    }

    private ListenableFuture<ListenableWorker.Result> runDownload() throws InterruptedException {
        // The Runnable::run executors run the worker on the calling thread, so only the network
        // reply needs the looper.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        ListenableFuture<ListenableWorker.Result> result = new AppConfig.DownloadConf(app, params).startWork();
        // Retrofit hands results over on the main thread.
        for (int i = 0; i < 500 && !result.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void downloadedConfIsReadByTheNextStart() throws Exception {
        File root = tmp.newFolder();
        ContentServer server = new ContentServer(root);
        ApiClient.service = ApiClient.create(server.start());
        try {
            // No conf.json on the server: the work fails and nothing is written.
            ListenableFuture<ListenableWorker.Result> missing = runDownload();
            // The future completes with an exception, so get throws ExecutionException.
            assertThrows(ExecutionException.class, () -> missing.get(1, TimeUnit.SECONDS));
            assertFalse(new File(app.getFilesDir(), "conf229.json").exists());

            new File(root, "ua").mkdir();
            Files.write(new File(root, "ua/conf.json").toPath(), "{\"sources\":[\"c.ua\"]}".getBytes(UTF_8));
            assertEquals(ListenableWorker.Result.success(), runDownload().get(1, TimeUnit.SECONDS));
            // A successful download updates the live repository at once, not only at the next
            // start.
            assertEquals(Collections.singletonList("c.ua"), App.repository.conf.getSources());
            assertEquals(Collections.singletonList("c.ua"), App.repository.sources);
        } finally {
            server.stop();
        }
        // The server is already stopped here, so these sources can only come from the saved file.
        app.onCreate();
        assertEquals(Collections.singletonList("c.ua"), App.repository.sources);
    }

    @Test
    public void sourceLabelIsTheLocaleRegionForSourcesInTheFilterSet() {
        SourceRepository repo = App.repository;
        // With the built-in lists, a domain in the "ua-ru" filter set is labelled "ua-ru" and any
        // other domain gets the bare region.
        repo.currentSource = "ua-ru";
        assertEquals("ua", repo.getSourceLabel(app, "bbc.com"));
        assertEquals("ua-ru", repo.getSourceLabel(app, "rbc.ua"));
        // The config's set for the region replaces the built-in one.
        repo.conf = ConfParser.parseConf("{\"default\":{\"ua-ru\":[\"rbc.ua\"]}}");
        // Once conf supplies the "ua-ru" list, only its entries get that label, so the two earlier
        // results swap.
        assertEquals("ua", repo.getSourceLabel(app, "rbc.ua"));
        assertEquals("ua-ru", repo.getSourceLabel(app, "bbc.com"));
    }
}
