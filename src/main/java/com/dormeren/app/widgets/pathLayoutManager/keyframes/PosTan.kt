/*
 * PointF plus a tangent angle; set(x, y, angle) refills all three in place so one instance can be
 * reused.
 */
package com.dormeren.app.widgets.pathLayoutManager.keyframes

import android.graphics.PointF

/** A point on the layout path with its tangent [angle] (degrees, 0 to 360), reused while laying out. */
class PosTan : PointF() {
    var angle = 0f

    fun set(x: Float, y: Float, angle: Float) {
        set(x, y)
        this.angle = angle
    }
}
