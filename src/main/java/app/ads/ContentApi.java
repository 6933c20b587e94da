package app.ads;

import H5.f_2;
import H5.s_2;

import daltania.model.Feed;

/**
 * Each {name} in a path is filled from the parameter tagged with that name; fetchArticle reads one
 * file from a source's _articles folder.
 */
public interface ContentApi {
    @f_2("{appCode}/filters/{source}/feed.json")
    Object fetchFeed(@s_2("appCode") String appCode, @s_2("source") String source, z4.c_2<? super Feed> continuation);

    @f_2("{appCode}/filters/{source}/_articles/{file}")
    Object fetchArticle(@s_2("appCode") String appCode, @s_2("source") String source, @s_2("file") String file, z4.c_2<? super String> continuation);

    @f_2("{appCode}/conf.json")
    Object fetchConfig(@s_2("appCode") String appCode, z4.c_2<? super String> continuation);
}
