/*
 * Paints one color beneath the RecyclerView's children, from onDraw, so they read as a single
 * rounded card. The adapter's first item gets rounded top corners, its last item gets rounded
 * bottom corners, items between get plain rectangles, and a lone item gets a rounded rectangle.
 * The paint is built lazily on first use.
 */
package widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * 圆角分组装饰类
 */
class RoundedGroupDecoration(@ColorInt val color: Int, val radius: Float) : RecyclerView.ItemDecoration() {
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@RoundedGroupDecoration.color
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        val drawingRect = Rect()
        val paint = this.paint
        val radius = this.radius

        // A single item is both first and last, so it is handled before the loop, which would
        // match it as position 0 and round only its top.
        if (itemCount == 1) {
            val childView = parent.getChildAt(0)
            childView.getDrawingRect(drawingRect)
            // getDrawingRect is in the child's own coordinates. Offsetting by top moves it to the
            // parent's vertical position, while the horizontal edges stay as the child reports
            // them.
            drawingRect.offset(0, childView.top)
            val rectF = RectF(drawingRect)
            c.drawRoundRect(rectF, radius, radius, paint)
            return
        }

        for (childView in parent.children) {
            childView.getDrawingRect(drawingRect)
            drawingRect.offset(0, childView.top)
            // These are adapter positions, so a child gets rounded corners only if it is the
            // adapter's first or last item, not merely the first or last on screen.
            when (parent.getChildAdapterPosition(childView)) {
                0 -> {
                    val rectF = RectF(drawingRect)
                    val path = Path().apply {
                        moveTo(rectF.left, rectF.bottom)   //左下
                        lineTo(rectF.left, rectF.top + radius)  //左上
                        // An arc from 180 to 270 degrees inside a 2 * radius box traces the
                        // top-left corner; with radius 12 the box spans 24 pixels each way.
                        arcTo(
                            rectF.left,
                            rectF.top,
                            rectF.left + 2 * radius,
                            rectF.top + 2 * radius,
                            180f,
                            90f,
                            false
                        ) //左上角
                        lineTo(rectF.right - radius, rectF.top) //右上
                        // An arc from -90 to 0 degrees draws the top-right corner, then the path
                        // runs down the right side and back along the bottom.
                        arcTo(
                            rectF.right - 2 * radius,
                            rectF.top,
                            rectF.right,
                            rectF.top + 2 * radius,
                            -90f,
                            90f,
                            false
                        )//右上角
                        lineTo(rectF.right, rectF.bottom)   //右下
                        lineTo(rectF.left, rectF.bottom)    //左下
                        close()
                    }
                    c.drawPath(path, paint)
                }

                itemCount - 1 -> {
                    val rectF = RectF(drawingRect)
                    val path = Path().apply {
                        moveTo(rectF.left, rectF.top)   //左上
                        lineTo(rectF.right, rectF.top)
                        lineTo(rectF.right, rectF.bottom - radius)
                        // An arc from 0 to 90 degrees rounds the bottom-right corner, and the next
                        // arc, from 90 to 180, rounds the bottom-left.
                        arcTo(
                            rectF.right - 2 * radius,
                            rectF.bottom - 2 * radius,
                            rectF.right,
                            rectF.bottom,
                            0f,
                            90f,
                            false
                        ) //右下角
                        lineTo(rectF.left - radius, rectF.bottom)
                        arcTo(
                            rectF.left,
                            rectF.bottom - 2 * radius,
                            rectF.left + 2 * radius,
                            rectF.bottom,
                            90f,
                            90f,
                            false
                        )//左下角
                        lineTo(rectF.left, rectF.top)   //左上
                        close()
                    }
                    c.drawPath(path, paint)
                }

                else -> {
                    val rectF = RectF(drawingRect)
                    c.drawRect(rectF, paint)
                }
            }
        }
    }

}
