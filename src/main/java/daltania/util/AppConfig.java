/*
 * Holds the background worker that refreshes the config. WorkManager calls doWork, which runs
 * download as a suspend state machine. State 0 starts the network fetch and may suspend;
 * ConfLoadContinuation then re-enters download with the body in result and a nonzero state. The
 * body is saved to the files directory and parsed into App.repository.conf. The visible sources
 * are then recomputed from the stored hidden set.
 */
package daltania.util;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.ads.ApiClient;
import app.ads.ConfLoadContinuation;
import app.ads.ConfParser;

import daltania.App;
import daltania.R;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class AppConfig {

    /**
     * Downloads the config of the current region ({appCode}/conf.json) into conf229.json, which the
     * next start reads, and applies it to App.repository (the config and the visible sources) at
     * once. Enqueued by App on every start.
     */
    public static final class DownloadConf extends CoroutineWorker {
        public DownloadConf(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
            return download(continuation);
        }

        /**
         * Suspends while the config is fetched; ConfLoadContinuation resumes it with the body.
         */
        public final Object download(Continuation continuation) {
            ConfLoadContinuation confLoad;
            // A ConfLoadContinuation whose state has the sign bit set is reused with the bit
            // cleared, so the call continues from its saved state; otherwise a new one wraps the
            // caller's continuation.
            if (continuation instanceof ConfLoadContinuation && (((ConfLoadContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
                confLoad = (ConfLoadContinuation) continuation;
                confLoad.state -= Integer.MIN_VALUE;
            } else {
                confLoad = new ConfLoadContinuation(this, continuation);
            }
            Object result = confLoad.result;
            if (confLoad.state == 0) {
                ResultKt.throwOnFailure(result);
                // state is set to 1 before the fetch, so a resumed call skips the request and
                // takes the result instead.
                confLoad.state = 1;
                result = ApiClient.service.fetchConfig(App.repository.currentSource, confLoad);
                // On suspension the marker is handed back up and the worker waits; the body
                // arrives later through confLoad.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } else {
                // A failed fetch rethrows here, so nothing is written and the worker ends with the
                // exception.
                ResultKt.throwOnFailure(result);
            }
            String conf = (String) result;
            // The file is written before parsing, so it holds the new body even if parseConf then
            // throws.
            FilesKt.writeText(new File(getApplicationContext().getFilesDir(), "conf229.json"), conf, Charsets.UTF_8);
            App.repository.conf = ConfParser.parseConf(conf);
            // The visible sources follow the new list at once, less the hidden ones.
            Set<String> hidden = App.preferences.getStringSet(getApplicationContext().getString(R.string.sources_list_key), Collections.emptySet());
            // With no stored hidden set, the empty default leaves every source visible.
            App.repository.sources = App.repository.filterSources(hidden);
            return ListenableWorker.Result.success();
        }
    }
}
