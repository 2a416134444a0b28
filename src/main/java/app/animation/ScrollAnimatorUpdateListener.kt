/*
 * Applies each animation frame to a view: kind 0 copies the animator's Int value into scrollY, and
 * any other kind only invalidates the view so it redraws.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View

class ScrollAnimatorUpdateListener(
    @JvmField val kind: Int,
    @JvmField val view: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                // The animator must produce Int values, for example from ValueAnimator.ofInt; a
                // Float value makes this cast throw.
                val scrollValue = animator.animatedValue as Int
                view.scrollY = scrollValue
                return
            }
            else -> {
                view.invalidate()
            }
        }
    }
}
