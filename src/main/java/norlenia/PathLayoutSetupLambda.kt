/*
 * Configures a RecyclerView to lay out cards along a Path. It samples the path into keyframe
 * arrays of position and tangent angle, then gives them to a PathLayoutManager together with
 * scroll, selection and animation settings. Finally it registers the card layout for Int models
 * and the per-item sizing callback. The keyframes must be set before itemCountInScreen is derived
 * from them and before scrollToItem runs.
 */
package norlenia

import android.graphics.Path
import android.graphics.PathMeasure
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import com.dormeren.app.widgets.pathLayoutManager.PathLayoutManager
import com.dormeren.app.widgets.pathLayoutManager.keyframes.PosTan
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import app.compose.callback.ConstantIntLambda
import path.PathMeasure2
import app.widgets.animation.SelectionIndicatorAnimator
import android.animation.ValueAnimator
import com.drake.brv.BindingAdapter

class PathLayoutSetupLambda(val path: Path, val itemWidth: Float, val itemHeight: Float,
                            val fragment: NorleNiaFragment
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val setup = p1 as BindingAdapter
        val view = p2 as RecyclerView
        val p = path
        val f = fragment
        val itemWidth = itemWidth
        val manager = PathLayoutManager()
        manager.pendingPosition = -1
        manager.scrollSpeed = 100f
        manager.cacheCount = 2
        manager.autoSelectFraction = 0.5f
        manager.animationDuration = 250L
        // Items sit 0.6 item widths apart along the path, so a 100 px wide item gives 60. A result
        // of 0 aborts setup further down.
        manager.itemOffset = (0.6f * itemWidth).toInt()
        manager.flingEnabled = true

        val keyframes = PathMeasure2()
        // An empty path has nothing to sample, so setup fails early.
        if (p.isEmpty) {
            throw NullPointerException("path is empty!")
        }
        val measure = PathMeasure(p, false)
        keyframes.xs = FloatArray(0)
        keyframes.ys = FloatArray(0)
        keyframes.angles = FloatArray(0)
        // sample position and tangent angle every 0.5px along each contour
        do {
            val length = measure.length
            // The step count is the length divided by 0.5, truncated, plus one point so both ends
            // are included. A 100 px contour gives 200 segments and 201 points, at 0, 0.5 and so
            // on up to 100.
            val segments = (length / 0.5f).toInt()
            val pointCount = segments + 1
            val xs = FloatArray(pointCount)
            val ys = FloatArray(pointCount)
            val angles = FloatArray(pointCount)
            val pos = FloatArray(2)
            val tan = FloatArray(2)
            for (i in 0 until pointCount) {
                measure.getPosTan(i * length / segments, pos, tan)
                val x = pos[0]
                if (x > keyframes.maxX) {
                    keyframes.maxX = x
                }
                val y = pos[1]
                if (y > keyframes.maxY) {
                    keyframes.maxY = y
                }
                xs[i] = x
                ys[i] = pos[1]
                // The tangent direction is converted from radians to degrees in the range 0 to
                // 360. A tangent pointing straight up in screen coordinates, (0, -1), gives -90
                // and becomes 270.
                var angle = (Math.atan2(tan[1].toDouble(), tan[0].toDouble()) * 180.0 / Math.PI).toFloat()
                if (angle < 0f) {
                    angle += 360f
                }
                if (angle > 360f) {
                    angle %= 360f
                }
                angles[i] = angle
            }
            // Each contour's samples are appended to the growing arrays, so a path with several
            // contours becomes one sequence in contour order.
            keyframes.count += pointCount
            val oldXs = keyframes.xs
            val newXs = FloatArray(oldXs.size + pointCount)
            System.arraycopy(oldXs, 0, newXs, 0, oldXs.size)
            System.arraycopy(xs, 0, newXs, keyframes.xs.size, pointCount)
            keyframes.xs = newXs
            val oldYs = keyframes.ys
            val newYs = FloatArray(oldYs.size + pointCount)
            System.arraycopy(oldYs, 0, newYs, 0, oldYs.size)
            System.arraycopy(ys, 0, newYs, keyframes.ys.size, pointCount)
            keyframes.ys = newYs
            val oldAngles = keyframes.angles
            val newAngles = FloatArray(oldAngles.size + pointCount)
            System.arraycopy(oldAngles, 0, newAngles, 0, oldAngles.size)
            System.arraycopy(angles, 0, newAngles, keyframes.angles.size, pointCount)
            keyframes.angles = newAngles
        } while (measure.nextContour())
        keyframes.posTan = PosTan()
        manager.keyframes = keyframes
        val itemOffset = manager.itemOffset
        if (itemOffset == 0) {
            throw IllegalStateException("itemOffset must be > 0 !!!")
        }
        // The visible count is half the sample count divided by the item offset, plus one. With
        // 201 samples and an offset of 60, integer division gives 100 / 60 = 1, plus 1 makes 2
        // items.
        manager.itemCountInScreen = keyframes.count / 2 / itemOffset + 1
        manager.requestLayout()
        val animator = ValueAnimator()
        manager.animator = animator
        animator.addUpdateListener(SelectionIndicatorAnimator(manager))
        // Each setting is applied and re-laid out only when it differs. Turning autoSelect on also
        // scrolls to the first item once keyframes exist.
        if (2 != manager.scrollMode) {
            manager.scrollMode = 2
            manager.requestLayout()
        }
        if (!manager.autoSelect) {
            manager.autoSelect = true
            if (manager.keyframes != null) {
                manager.scrollToItem(0)
            }
        }
        if (manager.autoSelectFraction != 0.5f) {
            manager.autoSelectFraction = 0.5f
            manager.requestLayout()
        }
        view.layoutManager = manager

        // register the item layout for Int models
        val itemTarotCard = R.layout.item_tarot_card
        // Integer is a class, not an interface, so this mapping lands in typePool.
        if (Modifier.isInterface(Int::class.javaObjectType.modifiers)) {
            setup.interfacePool.put(typeOf<Int>(), ConstantIntLambda(itemTarotCard, 14))
        } else {
            setup.typePool.put(typeOf<Int>(), ConstantIntLambda(itemTarotCard, 15))
        }

        // Every created item holder is sized and given the daily-draw click by CardItemSizeLambda.
        setup.onCreate(CardItemSizeLambda(itemHeight, itemWidth, f))
        return Unit
    }
}
