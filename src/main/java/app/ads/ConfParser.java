/*
 * Decodes a JSON string into a Conf with one lazily built Json instance shared by all calls; any
 * decoding failure is logged and yields null.
 */
package app.ads;

import android.util.Log;

import daltania.model.Conf;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.serialization.json.Json;

public abstract class ConfParser {
    public static final Lazy confJsonLazy;

    static {
        confJsonLazy = LazyKt.lazy(new h1.LazyInitializer(13));
    }

    public static Conf parseConf(String str) {
        try {
            return (Conf) ((Json) confJsonLazy.getValue()).decodeFromString(Conf.Companion.serializer(), str);
        } catch (Exception e) {
            Log.e("Utils", "parseConf - " + e.getMessage());
            return null;
        }
    }
}
