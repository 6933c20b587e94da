/*
 * One Function0 serves as the initializer of two lazy values; invoke picks the value by kind and
 * builds a new instance on each call.
 */
package h1;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Initializers of lazy values; kind picks the value. Kind 12 gives the
 * analytics instance (MainActivity), kind 13 the Json that reads the config (ConfParser), which
 * skips keys it does not know.
 */
public final class LazyInitializer implements Function0 {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 12:
                return AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            // Any kind other than 12 gets the Json, not only 13.
            default:
                return JsonKt.Json(Json.Default, builder -> {
                    // ignoreUnknownKeys lets the JSON carry extra fields without a decoding error.
                    builder.setIgnoreUnknownKeys(true);
                    return Unit.INSTANCE;
                });
        }
    }
}
