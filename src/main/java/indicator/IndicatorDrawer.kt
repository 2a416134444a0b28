/*
 * Draws a row of page dots. Each page first gets a dot in the normal color, then the checked color
 * is drawn on top in the style chosen by options.slideMode. Every center is radius / 2 plus index
 * times (normalSliderWidth + sliderGap). drawDot shifts each circle 3 pixels, which getMaxSize
 * pads for. currentPosition and slideProgress drive the motion on each call.
 */
package indicator

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF

import com.bumptech.glide.e_2

import options.IndicatorOptions

/**
 *
 * 指示器绘制类
 */
internal class IndicatorDrawer(indicatorOptions: IndicatorOptions) :
    BaseIndicatorDrawer(
        indicatorOptions
    ) {
    private val indicatorRect = RectF()

    override fun draw(canvas: Canvas) {
        val count = options.pageCount
        // With zero or one page nothing is drawn, so a single page shows no indicator.
        if (count <= 1) {
            return
        }

        val radiusExceptScale = options.normalSliderWidth.toFloat()
        // draw unchecked indicator
        paint.color = options.normalColor
        for (index in 0 until count) {
            // Example: radius 40, width 10, gap 5 and index 2 give cx = 20 + 15 * 2 = 50.
            val cx = radius / 2 + ((options.normalSliderWidth + options.sliderGap) * index)
            val cy = radius / 2
            drawDot(canvas, cx, cy, radiusExceptScale / 2)
        }

        // draw checked indicator
        paint.color = options.checkedColor
        when (options.slideMode) {
            /**
             * draw indicator using pointer sliding animation.
             */
            0, 2 -> {
                val selectedPosition = options.currentPosition
                // Modulo wraps the last page to the first, so with 4 pages, position 3 slides
                // toward page 0.
                val nextSelectedPosition = (selectedPosition + 1) % options.pageCount
                val cx = radius / 2 + ((options.normalSliderWidth + options.sliderGap) * selectedPosition)
                val nextCx = radius / 2 + ((options.normalSliderWidth + options.sliderGap) * nextSelectedPosition)

                // Linear blend: progress 0.5 between cx 20 and nextCx 35 gives 27.5.
                val newCx = cx + (nextCx - cx) * options.slideProgress
                drawDot(canvas, newCx, radius / 2, options.checkedSliderWidth / 2)
            }
            /**
             * draw indicator as a rounded bar stretching towards the next position.
             */
            3 -> {
                val sliderWidth = options.normalSliderWidth
                val progress = options.slideProgress
                val selectedPosition = options.currentPosition
                val indicatorDistance = options.sliderGap + sliderWidth
                val cx = radius / 2 + ((options.normalSliderWidth + options.sliderGap) * selectedPosition)

                // The left edge is e_2.r over (progress - 0.5) * distance * 2 and 0, moved to the
                // current dot's left side.
                val start = e_2.r(
                    (progress - 0.5f) * indicatorDistance * 2f,
                    0f
                ) + cx - options.normalSliderWidth / 2

                // The right edge is e_2.t over progress * distance * 2 and the full distance,
                // measured from the current center.
                val end = e_2.t(
                    progress * indicatorDistance * 2f,
                    indicatorDistance
                ) + cx

                // The top sits at 3 and the height is one slider width, matching drawDot's shift.
                indicatorRect.set(start + 3, 3f, options.normalSliderWidth / 2 + end + 3, sliderWidth + 3)
                canvas.drawRoundRect(indicatorRect, sliderWidth, sliderWidth, paint)
            }
            /**
             * draw indicator using scale and color change animation.
             */
            4 -> {
                val selectedPosition = options.currentPosition
                val progress = options.slideProgress
                val cx = radius / 2 + ((options.normalSliderWidth + options.sliderGap) * selectedPosition)
                val cy = radius / 2

                if (argbEvaluator == null) {
                    argbEvaluator = ArgbEvaluator()
                }

                // shrink the checked indicator
                if (progress < 1) {
                    argbEvaluator?.let {
                        paint.color = it.evaluate(progress, options.checkedColor, options.normalColor) as Int
                    }
                    val checkedRadius = options.checkedSliderWidth / 2
                    // The radius shrinks from checked to normal: checkedSliderWidth 20,
                    // normalSliderWidth 10 and progress 0.5 give 10 - (10 - 5) * 0.5 = 7.5.
                    drawDot(canvas, cx, cy, checkedRadius - (checkedRadius - options.normalSliderWidth / 2) * progress)
                }

                // On the last page the growing dot appears at the first position, since the next
                // page wraps to index 0.
                if (selectedPosition == options.pageCount - 1) {    // last indicator.
                    paint.color = argbEvaluator?.evaluate(progress, options.normalColor, options.checkedColor) as Int
                    val newCx = radius / 2
                    val startRadius = secondaryRadius / 2
                    // The radius goes from secondaryRadius / 2 at progress 0 to radius / 2 at
                    // progress 1, with newCx doubling as the end radius.
                    drawDot(canvas, newCx, cy, (newCx - startRadius) * progress + startRadius)
                } else if (progress > 0) {
                    // grow the next indicator
                    paint.color = argbEvaluator?.evaluate(progress, options.normalColor, options.checkedColor) as Int
                    // The next dot, one step to the right, grows from normal to checked radius.
                    val newCx = cx + options.sliderGap + options.normalSliderWidth
                    val normalRadius = options.normalSliderWidth / 2
                    drawDot(canvas, newCx, cy, (options.checkedSliderWidth / 2 - normalRadius) * progress + normalRadius)
                }
            }
            /**
             * draw indicator using color change animation.
             */
            5 -> {
                if (argbEvaluator == null) {
                    argbEvaluator = ArgbEvaluator()
                }
                val selectedPosition = options.currentPosition
                val progress = options.slideProgress
                val cx = radius / 2 + ((options.normalSliderWidth + options.sliderGap) * selectedPosition)
                val cy = radius / 2

                // Progress 0 keeps the current dot checked-colored, and progress 1 turns it
                // normal.
                argbEvaluator?.let {
                    paint.color = it.evaluate(progress, options.checkedColor, options.normalColor) as Int
                }
                drawDot(canvas, cx, cy, options.normalSliderWidth / 2)

                argbEvaluator?.let {
                    // Using 1 - progress reverses the blend, so the next dot goes from normal
                    // color at 0 to checked at 1, always at checked size.
                    paint.color = it.evaluate(1 - progress, options.checkedColor, options.normalColor) as Int
                }
                // the last indicator blends into the first one
                val nextCx = if (selectedPosition == options.pageCount - 1) {
                    radius / 2
                } else {
                    cx + options.sliderGap + options.normalSliderWidth
                }
                drawDot(canvas, nextCx, cy, options.checkedSliderWidth / 2)
            }
        }
    }

    override fun getMaxSize(): Int {
        // Adds 6 to the radius, twice the 3-pixel shift that drawDot applies.
        return radius.toInt() + 6
    }

    private fun drawDot(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        // Shifts every circle 3 pixels right and down.
        canvas.drawCircle(cx + 3, cy.toFloat() + 3, radius, paint)
    }
}
