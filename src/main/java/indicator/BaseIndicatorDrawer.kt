/*
 * Holds state shared by indicator drawers: an anti-aliased paint, two radii that subclasses read,
 * and an ArgbEvaluator that is made up front only for slide modes 4 and 5.
 */
package indicator

import android.animation.ArgbEvaluator
import android.graphics.Paint

import androidx.recyclerview.widget.a1_2

import options.IndicatorOptions

internal abstract class BaseIndicatorDrawer(val options: IndicatorOptions) : Drawer {
    private val pool: a1_2 = a1_2(8)
    val paint: Paint = Paint()
    open var radius = 0f
    var secondaryRadius = 0f
    var argbEvaluator: ArgbEvaluator? = null

    init {
        paint.isAntiAlias = true
        // modes 4 and 5 blend between the normal and the checked color
        if (options.slideMode == 4 || options.slideMode == 5) {
            argbEvaluator = ArgbEvaluator()
        }
    }

    override fun getMaxSize(): Int {
        // Size is the widest slider, truncated to Int, plus 3.
        return options.maxSliderWidth().toInt() + 3
    }
}
