package daltania;

import J4.Intrinsics;

import M2.WorkRequestBuilder;

import Q4.StringMatching;

import S0.WorkRequest;

import T0.WorkContinuation;
import T0.WorkManagerImpl;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import daltania.model.Conf;
import daltania.util.AppConfig;

import b1.AppGlobals;

import app.newssources.NewsSources;

import java.io.File;
import java.util.List;
import java.util.Set;

import app.ads.ConfParser;
import app.ads.SourceRepository;

import v4.LazyValue;

import w4.EmptySet;

/**
 * Publishes the preferences, cache directory and repository as statics. They are set only in
 * onCreate, so reading them earlier yields null.
 */
public final class App extends Application {
    public static SharedPreferences preferences;
    public static File cacheDirectory;
    public static SourceRepository repository;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Mode 0 is private. The "<package>_preferences" name is the same file that the default
        // shared preferences use.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(...)");
        preferences = sharedPreferences;

        SourceRepository repo = new SourceRepository();
        // This default applies when no ratio is stored.
        repo.ratio = 15.0f;

        LazyValue parser = ConfParser.lazyParser;
        Conf cacheConf = null;
        try {
            // Only conf229.json is read. If reading or parsing it fails, conf stays null and stale
            // config files are removed.
            String conf = w4.FileText.readText(new File(getFilesDir(), "conf229.json"));
            if (!TextUtils.isEmpty(conf)) {
                cacheConf = ConfParser.parseConf(conf);
            }
        } catch (Exception e) {
            // Remove cached config files of other versions.
            try {
                String[] fileList = getFilesDir().list();
                if (fileList != null) {
                    for (String name : fileList) {
                        Intrinsics.checkNotNull(name);
                        // Deletes names containing both "conf" and ".json" but not "229", so
                        // conf229.json itself is kept.
                        if (StringMatching.contains(name, "conf") && StringMatching.contains(name, ".json") && !StringMatching.contains(name, "229")) {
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
        // The ratio is stored as a string preference.
        repo.ratio = ratio != null ? Float.parseFloat(ratio) : repo.ratio;
        // Migrates old stored ratios: 14 becomes 15, and 16 or 17 becomes 18. The new value is
        // written back so the next start reads it directly.
        if (repo.ratio == 14.0f) {
            SharedPreferences.Editor newRatio = AppGlobals.getPreferences().edit();
            newRatio.putString(getString(R.string.filter_ratio_key), "15");
            newRatio.apply();
            repo.ratio = 15.0f;
        }

        if (repo.ratio == 16.0f || repo.ratio == 17.0f) {
            SharedPreferences.Editor newRatio = AppGlobals.getPreferences().edit();
            newRatio.putString(getString(R.string.filter_ratio_key), "18");
            newRatio.apply();
            repo.ratio = 18.0f;
        }

        String defaultSource = SourceRepository.getStringPreference(this, R.string.default_source_key);
        repo.defaultSource = defaultSource;
        // Falls back to R.string.default_source when nothing is saved. The key must exist in
        // languageCodes, or the check below throws.
        Object sourceCode = NewsSources.languageCodes.get(defaultSource == null ? getString(R.string.default_source) : defaultSource);
        Intrinsics.checkNotNull(sourceCode);
        repo.currentSource = (String) sourceCode;

        Set<String> sourcesTest = AppGlobals.getPreferences().getStringSet(getString(R.string.sources_list_key), null);
        // A missing set is treated as empty before filtering.
        if (sourcesTest == null) sourcesTest = EmptySet.INSTANCE;
        repo.sources = repo.filterSources(sourcesTest);

        // A config download is enqueued on every start under the name "downloadConf".
        WorkRequest downloadConfRequest = new WorkRequestBuilder(AppConfig.DownloadConf.class).build();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
        List list = w5.CollectionUtils.listOf(downloadConfRequest);
        WorkContinuation workContinuation = new WorkContinuation(workManager, "downloadConf", list);
        workContinuation.enqueue();

        // The repository is published only after it is fully set up.
        repository = repo;

        // The tag manager is initialized only below API 31.
        if (Build.VERSION.SDK_INT < 31) {
            AppGlobals.getRepository();
            a.TagManager.initialize(SourceRepository.getStringPreference(this, R.string.google_tag_id));
        }

        File cacheDir = getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        cacheDirectory = cacheDir;
    }
}
