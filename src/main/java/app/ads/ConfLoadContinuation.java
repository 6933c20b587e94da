package app.ads;

import daltania.util.AppConfig$DownloadConf;

public final class ConfLoadContinuation extends B4.c_2 {
        public Object result;

        public final AppConfig$DownloadConf conf;

        public int state;

        public ConfLoadContinuation(AppConfig$DownloadConf conf, B4.c_2 continuation) {
            super(continuation);
            this.conf = conf;
        }

        @Override
        public final Object m(Object obj) {
            this.result = obj;
            // Setting the top bit marks this call as a resumption, so download() continues from
            // the stored result.
            this.state |= Integer.MIN_VALUE;
            return this.conf.download(this);
        }
    }
