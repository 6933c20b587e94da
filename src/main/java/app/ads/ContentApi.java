/*
 * Retrofit suspend endpoints under one app code: a source's feed decoded as Feed, plus an article
 * file and the app configuration returned as raw strings.
 */
package app.ads;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

import daltania.model.Feed;

public interface ContentApi {
    /**
     * Paths resolve against the client's base URL, e.g. appCode "a" and source "s" give
     * "a/filters/s/feed.json".
     */
    @GET("{appCode}/filters/{source}/feed.json")
    Object fetchFeed(@Path("appCode") String appCode, @Path("source") String source, Continuation<? super Feed> continuation);

    @GET("{appCode}/filters/{source}/_articles/{file}")
    Object fetchArticle(@Path("appCode") String appCode, @Path("source") String source, @Path("file") String file, Continuation<? super String> continuation);

    @GET("{appCode}/conf.json")
    Object fetchConfig(@Path("appCode") String appCode, Continuation<? super String> continuation);
}
