package app.data.load

import androidx.lifecycle.C_2
import app.ads.ApiClient
import repository.ArticleRepository
import v4.l_2

class ArticleLoader(private val repository: ArticleRepository, private val path: String, private val query: String, private val token: String) {

	suspend operator fun invoke() {
		val data = (repository.articleData as l_2<*>).value
		// The fetch suspends until it returns, then the result goes to the article data holder.
		val result = ApiClient.service.fetchArticle(
			path, query, token
		)
		(data as C_2<Any>).e(result)
	}
}
