package app.ads;

import android.util.Log;

import daltania.model.Conf;

public abstract class ConfParser {
    public static final v4.l_2 confJsonLazy;

    static {
        h1.a_2 jsonFactory = new h1.a_2(13);
        confJsonLazy = new v4.l_2(jsonFactory);
    }

    /**
     * Never throws: any parse failure is logged and null returned, so callers must handle null.
     */
    public static Conf parseConf(String str) {
        try {
            return (Conf) ((i5.c_2) confJsonLazy.getValue()).a((d5.a_2) Conf.Companion.serializer(), str);
        } catch (Exception e) {
            Log.e("Utils", "parseConf - " + e.getMessage());
            return null;
        }
    }
}
