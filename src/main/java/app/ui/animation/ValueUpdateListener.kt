package app.ui.animation

import android.animation.ValueAnimator
import daltania.ui.widget.ShimmerLayout
import android.view.View

class ValueUpdateListener(private val kind: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {

	override fun onAnimationUpdate(animation: ValueAnimator) {
		// Any kind other than 0 treats target as a View and animates its alpha.
		when (kind) {
			0 -> {
				val layout = target as ShimmerLayout
				val offset = animation.animatedValue as Int
				layout.shimmerOffset = offset
				// Redraws only when the mask's right edge is at or past 0: width 80 at offset -100
				// gives -20, so no redraw.
				if (layout.maskRect.width() + offset >= 0) {
					layout.invalidate()
				}
			}

			else -> {
				(target as View).setAlpha(animation.animatedValue as Float)
			}
		}
	}
}
