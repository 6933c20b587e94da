/*
 * Builds the single Retrofit service for the content server when the class loads. Converters are
 * tried in the order added. The scalars converter therefore answers String bodies first, and the
 * kotlinx serialization converter, using ConfParser's shared Json, handles typed bodies such as a
 * feed.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlinx.serialization.json.Json;

import okhttp3.MediaType;

import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The content server's API. Its base URL is the system property content.url. String bodies (the
 * config, an article) come as they are; a feed is read with the config's Json.
 */
public final class ApiClient {
    /**
     * Read once at class load; changing the property later has no effect unless create is called
     * again.
     */
    public static ContentApi service = create(System.getProperty("content.url", "http://localhost:8080/"));

    public static ContentApi create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(KotlinSerializationConverterFactory.create((Json) ConfParser.confJsonLazy.getValue(), MediaType.get("application/json")))
                .build()
                .create(ContentApi.class);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
