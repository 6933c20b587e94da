/*
 * Fetches a feed by path and query through the shared API service and posts the result into the
 * view model's feed.
 */
package app.data.load

import androidx.lifecycle.MutableLiveData
import app.ads.ApiClient
import m1.FeedViewModel

class ItemLoader(private val cache: FeedViewModel, private val path: String, private val query: String) {

	suspend operator fun invoke() {
		val data = cache.feed
		// Exceptions from the fetch reach the caller, and the feed is left unchanged.
		val result = ApiClient.service.fetchFeed(path, query)
		(data as MutableLiveData<Any>).postValue(result)
	}
}
