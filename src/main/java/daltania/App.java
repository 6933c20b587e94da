/*
 * Application start-up that builds the process-wide SourceRepository and publishes it through
 * static fields, together with the preferences and cache directory, for the rest of the app to
 * read. onCreate loads a cached JSON config when one can be read and parsed, then applies and
 * migrates the stored filter ratio. It resolves the current source's language code, filters the
 * saved source set and queues a unique background config download. The repository is assigned to
 * its static field only after it is fully populated.
 */
package daltania;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.OneTimeWorkRequest;

import androidx.work.ExistingWorkPolicy;

import androidx.work.WorkManager;

import androidx.work.WorkContinuation;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import daltania.model.Conf;
import daltania.util.AppConfig;

import java.util.Collections;

import app.newssources.NewsSources;

import java.io.File;
import java.util.List;
import java.util.Set;

import app.ads.ConfParser;
import app.ads.SourceRepository;


import androidx.work.Configuration;

public final class App extends Application implements Configuration.Provider {
    public static SharedPreferences preferences;
    public static File cacheDirectory;
    public static SourceRepository repository;

    @Override
    public final void onCreate() {
        super.onCreate();

        // The packageName_preferences file opened in mode 0 (MODE_PRIVATE) is the same file
        // getDefaultSharedPreferences uses, so values written through either API are seen here.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(...)");
        preferences = sharedPreferences;

        SourceRepository repo = new SourceRepository();
        // This fallback ratio is kept only when no ratio preference is stored.
        repo.ratio = 15.0f;

        Conf cacheConf = null;
        try {
            // Only conf229.json is read. If it can't be read, conf stays null and stale
            // config files are removed.
            String conf = FilesKt.readText(new File(getFilesDir(), "conf229.json"), Charsets.UTF_8);
            if (!TextUtils.isEmpty(conf)) {
                cacheConf = ConfParser.parseConf(conf);
            }
        } catch (Exception e) {
            // Remove cached config files of other versions.
            try {
                // Example: with conf228.json and conf229.json present, only conf228.json passes
                // all three name tests and is deleted.
                String[] fileList = getFilesDir().list();
                if (fileList != null) {
                    for (String name : fileList) {
                        Intrinsics.checkNotNull(name);
                        if (name.contains("conf") && name.contains(".json") && !name.contains("229")) {
                            File file = new File(getFilesDir(), name);
                            if (file.isFile()) {
                                file.delete();
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        repo.conf = cacheConf;

        String ratio = SourceRepository.getStringPreference(this, R.string.filter_ratio_key);
        // A stored ratio must parse as a float, because parseFloat's NumberFormatException isn't
        // caught here.
        repo.ratio = ratio != null ? Float.parseFloat(ratio) : repo.ratio;
        // Retired values are migrated both in memory and in preferences, so each rewrite happens
        // only once: a stored 14 becomes "15".
        if (repo.ratio == 14.0f) {
            SharedPreferences.Editor newRatio = preferences.edit();
            newRatio.putString(getString(R.string.filter_ratio_key), "15");
            newRatio.apply();
            repo.ratio = 15.0f;
        }

        // A stored 16 or 17 becomes "18". The two migrations can't chain, since 15 matches neither
        // 16 nor 17.
        if (repo.ratio == 16.0f || repo.ratio == 17.0f) {
            SharedPreferences.Editor newRatio = preferences.edit();
            newRatio.putString(getString(R.string.filter_ratio_key), "18");
            newRatio.apply();
            repo.ratio = 18.0f;
        }

        String defaultSource = SourceRepository.getStringPreference(this, R.string.default_source_key);
        repo.defaultSource = defaultSource;
        // repo.defaultSource stays null when unset, but this lookup falls back to the
        // default_source string. A key missing from languageCodes makes the checkNotNull below
        // throw.
        Object sourceCode = NewsSources.languageCodes.get(defaultSource == null ? getString(R.string.default_source) : defaultSource);
        Intrinsics.checkNotNull(sourceCode);
        repo.currentSource = (String) sourceCode;

        Set<String> sourcesTest = preferences.getStringSet(getString(R.string.sources_list_key), null);
        // A missing set is treated as empty rather than null before filtering.
        if (sourcesTest == null) sourcesTest = Collections.emptySet();
        repo.sources = repo.filterSources(sourcesTest);

        OneTimeWorkRequest downloadConfRequest = new OneTimeWorkRequest.Builder(AppConfig.DownloadConf.class).build();
        WorkManager workManager = WorkManager.getInstance(this);
        List list = Collections.singletonList(downloadConfRequest);
        // REPLACE cancels any queued or running work named downloadConf, so each process start
        // leaves exactly one download pending.
        WorkContinuation workContinuation = workManager.beginUniqueWork("downloadConf", ExistingWorkPolicy.REPLACE, list);
        workContinuation.enqueue();

        repository = repo;

        // This call runs only below API level 31, with its ID taken from preferences.
        if (Build.VERSION.SDK_INT < 31) {
            a.TagManager.initialize(SourceRepository.getStringPreference(this, R.string.google_tag_id));
        }

        File cacheDir = getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        cacheDirectory = cacheDir;
    }

    /**
     * WorkManager's default setup: the manifest declares no initializer, so WorkManager.getInstance
     * initializes on demand with it.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
