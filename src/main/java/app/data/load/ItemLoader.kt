package app.data.load

import androidx.lifecycle.C_2
import app.ads.ApiClient
import cache.FeedCache

class ItemLoader(private val cache: FeedCache, private val path: String, private val query: String) {

	suspend operator fun invoke() {
		val data = cache.data
		// The fetched feed result is passed to the cache's data holder.
		val result = ApiClient.service.fetchFeed(path, query)
		(data as C_2<Any>).e(result)
	}
}
