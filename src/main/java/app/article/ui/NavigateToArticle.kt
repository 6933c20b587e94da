/*
 * Navigation action that packs the article, its source string and the external flag into a Bundle
 * under fixed keys, targeting the navigate_to_article destination.
 */
package app.article.ui

import android.os.Bundle
import android.os.Parcelable
import daltania.model.Article
import androidx.navigation.NavDirections
import daltania.R
import java.io.Serializable

data class NavigateToArticle(val article: Article, val source: String, val external: Boolean) : NavDirections {

	/**
	 * A new Bundle is built on every read of this property.
	 */
	override val arguments: Bundle get() = Bundle().apply {
		// Checked at runtime on each read, and Parcelable wins when Article implements both
		// interfaces; if it implements neither, reading the arguments throws.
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

	override val actionId: Int get() = R.id.navigate_to_article
}
