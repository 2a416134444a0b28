/*
 * On each frame, type 0 passes the animated float to extra and to appBarLayout.t0 when that is an
 * i_2; type 1 steps a MultiStepProgressBar; any other type invalidates a parent view reached
 * through target.
 */
package app.ui.widgets

import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.app.r0_2
import c1.j1_2
import com.google.android.material.appbar.AppBarLayout
import com.helper.base.widgets.MultiStepProgressBar
import hq.i_2
import vb.d_2

/**
 * Animator update listener whose behaviour is selected by [type];
 * [target] and [extra] hold the objects that branch works on.
 */
class AnimatorUpdateHandler(
    val target: Any,
    val extra: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val appBarLayout = target as AppBarLayout
                val animatedValue = animation.animatedValue as Float
                (extra as i_2).m(animatedValue)
                val f = appBarLayout.t0
                if (f is i_2) {
                    ((f as i_2).m(animatedValue))
                }
                // If p0 has any element, the handler throws what j1_2.g returns for that iterator;
                // an empty p0 ends the frame normally.
                val listeners = appBarLayout.p0.iterator()
                if (listeners.hasNext()) {
                    throw j1_2.g(listeners)
                }
            }
            1->{
                (target as ValueAnimator).duration = (extra as MultiStepProgressBar).stepDuration
                with(extra as MultiStepProgressBar) {
                    setCurrentProgress(animation.animatedFraction)
                    // Only a step's final frame advances it; with totalStep 3, finishing step 2
                    // fires onAutoFlipToEnd before currentStep becomes 3.
                    if (animation.animatedFraction == 1f) {
                        if (currentStep + 1 == totalStep) {
                            onAutoFlipToEnd?.invoke()
                        }
                        currentStep += 1
                    }
                }
            }
            else->{
                val invalidate = ((target as d_2).b as r0_2).d.parent as View
                invalidate.invalidate()

            }
        }
    }
}
