package app.article.ui

import android.os.Bundle
import android.os.Parcelable
import daltania.model.Article
import java.io.Serializable
import n0.A_2

data class NavigateToArticle(val article: Article, val source: String, val external: Boolean) : A_2 {

	/**
	 * Keys "article", "source" and "external" must match what the destination reads.
	 */
	override fun a() = Bundle().apply {
		// Parcelable is checked first, so a type implementing both is written as Parcelable.
		if (Parcelable::class.java.isAssignableFrom(Article::class.java)) {
			putParcelable("article", article as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(Article::class.java)) {
			putSerializable("article", article as Serializable)
		} else {
			throw UnsupportedOperationException(Article::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
		}
		putString("source", source)
		putBoolean("external", external)
	}

	override fun b() = R.id.navigate_to_article
}
