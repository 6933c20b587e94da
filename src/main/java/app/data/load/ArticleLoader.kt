/*
 * Fetches one article by path, query and token through the shared API service and posts the result
 * into the view model's articleData.
 */
package app.data.load

import androidx.lifecycle.MutableLiveData
import app.ads.ApiClient
import app.article.viewmodel.ArticleViewModel

class ArticleLoader(private val viewModel: ArticleViewModel, private val path: String, private val query: String, private val token: String) {

	suspend operator fun invoke() {
		// The cast below needs articleData to be mutable, and a failed fetch throws before
		// anything is posted.
		val data = viewModel.articleData
		val result = ApiClient.service.fetchArticle(
			path, query, token
		)
		(data as MutableLiveData<Any>).postValue(result)
	}
}
