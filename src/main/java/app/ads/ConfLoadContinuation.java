/*
 * Holds the resumption state of DownloadConf.download; each resume stores the incoming result and
 * re-enters download with this same object.
 */
package app.ads;

import daltania.util.AppConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfLoadContinuation extends ContinuationImpl {
        public Object result;

        public final AppConfig.DownloadConf conf;

        public int state;

        public ConfLoadContinuation(AppConfig.DownloadConf conf, Continuation continuation) {
            super(continuation);
            this.conf = conf;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit marks the call as a resume, so download reads result rather than
            // starting over.
            this.state |= Integer.MIN_VALUE;
            return this.conf.download(this);
        }
    }
