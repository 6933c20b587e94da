/*
 * Long-click listener that copies the fragment's article title to the clipboard as plain text,
 * labelled "title", then shows a short "Copied" snackbar anchored to a view in the hosting
 * activity.
 */
package app.article.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import daltania.R
import daltania.ui.ArticleFragment

class ArticleTitleCopier(private val fragment: ArticleFragment) : View.OnLongClickListener {

	override fun onLongClick(view: View): Boolean {
		// When the fragment has no activity, nothing is copied and no snackbar appears, but the
		// press is still consumed.
		fragment.activity?.let { activity ->
			val clipboard: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
			clipboard.setPrimaryClip(ClipData.newPlainText("title", fragment.article.title))
			// The `!!` throws if the current activity layout lacks this view.
			val anchor: View = activity.findViewById<View>(R.id.feeds_container)!!
			Snackbar.make(anchor, "Copied", Snackbar.LENGTH_SHORT).show()
		}
		return true
	}
}
