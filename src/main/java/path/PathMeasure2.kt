/*
 * The three arrays are indexed together by keyframe, and count bounds the valid indices, so xs, ys
 * and angles must each hold at least count entries.
 */
package path

import com.dormeren.app.widgets.pathLayoutManager.keyframes.PosTan

/**
 * The keyframes of a layout path: [count] points sampled along it ([xs], [ys]) with their tangent
 * [angles], and the largest x and y seen; [posTan] is the point [getPosTan] fills.
 */
class PathMeasure2 {
    var xs = FloatArray(0)
    var ys = FloatArray(0)
    var angles = FloatArray(0)
    var maxX = 0f
    var maxY = 0f
    var count = 0
    var posTan: PosTan? = null

    /** The point at keyframe [index], or null when the index is off the path. */
    fun getPosTan(index: Int): PosTan? {
        if (index < 0 || index >= count) return null
        // One PosTan is created on first use and then reused, so each call overwrites the point
        // that an earlier call returned.
        val point = posTan ?: PosTan().also { posTan = it }
        point.set(xs[index], ys[index], angles[index])
        return point
    }
}
