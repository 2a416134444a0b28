/*
 * Draws a bar split into totalStep equal segments separated by stepGap and fills the current
 * segment from 0 to 1 over stepDuration. A ValueAnimator feeds currentProgress. When it reaches 1,
 * it advances currentStep, whose setter starts the next step's animator, until the last step fills
 * and onAutoFlipToEnd fires. While loading is true, the segments are replaced by a line that grows
 * from the centre, driven by a separate, endlessly repeating animator. Detaching stops the step
 * fill and clears loading.
 */
package com.helper.base.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.helper.base.R
import dimens.dpToPx
import kotlin.math.max

class MultiStepProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STEP = 0
    }

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }
    private val activeColor = Color.parseColor("#FFFFFFFF")
    private val inactiveColor = Color.parseColor("#66FFFFFF")

    /**
     * Fraction from 0 to 1 of the current segment that is filled; every assignment redraws.
     */
    var currentProgress = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var progressStroke = 4f.dpToPx()
    private var halfStroke = progressStroke / 2
    private val stepGap = 6f.dpToPx()
    private var totalStep: Int = 1
    /**
     * Recomputed from width, gap and totalStep in onSizeChanged and setTotalStep.
     */
    private var stepWidth = 0f


    var stepDuration: Long = 5000L
    var currentStep = DEFAULT_STEP
        set(value) {
            // Any new value below totalStep restarts the fill from 0 by toggling the animation off
            // and on, even when autoStartAnimator is false; values at or above totalStep are
            // ignored.
            if (field != value && value < totalStep) {
                field = value
                setInAnimateStep(false)
                currentProgress = 0f
                setInAnimateStep(true)
                onStepChanged?.invoke(field)
            }
        }

    var onStepChanged: ((step: Int) -> Unit)? = null

    var onAutoFlipToEnd: (() -> Unit)? = null

    /**
     * Turning it on starts filling the current step; turning it off cancels the fill and resets
     * progress to 0.
     */
    var autoStartAnimator: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            setInAnimateStep(value)
        }

    private var inAnimateStep: Boolean = false
    private var stepAnimator: ValueAnimator? = null
    private var loadingAnimator: ValueAnimator? = null

    var loading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            loadingAnimator?.cancel()
            if (field) {
                loadingAnimator = createLoadingAnimator().apply {
                    start()
                }
            } else {
                loadingAnimator = null
                invalidate()
            }
        }

    private var loadingPercent = 0f
        set(value) {
            field = value
            invalidate()
        }


    private fun setInAnimateStep(value: Boolean) {
        // Repeated calls with the same value do nothing, which keeps a running animator from being
        // replaced.
        if (inAnimateStep == value) return
        inAnimateStep = value
        currentProgress = 0f
        stepAnimator?.let {
            if (it.isRunning) it.cancel()
        }
        if (inAnimateStep) {
            stepAnimator = ValueAnimator.ofFloat(
                0f, 1f
            ).apply {
                duration = stepDuration
                addUpdateListener {
                    val percent = it.animatedFraction
                    currentProgress = percent
                    if (percent == 1f) {
                        // The increment goes through the setter, which already starts the next
                        // step's animator, so the setInAnimateStep(true) below returns at once; on
                        // the last step the setter rejects totalStep, so currentStep stays and the
                        // bar stays full.
                        val finishedStep = currentStep
                        currentStep += 1
                        // The last segment fills like the others; once it finishes, onAutoFlipToEnd
                        // fires, once. For example, with 3 steps the end fires when step 2 is
                        // full.
                        if (finishedStep < totalStep - 1) {
                            this@MultiStepProgressBar.setInAnimateStep(true)
                        } else {
                            onAutoFlipToEnd?.invoke()
                        }
                    }
                }
            }
            stepAnimator?.start()
        }
    }


    /**
     * Keeps halfStroke and the paint width in line with the stroke.
     */
    private fun setProgressStroke(expectedStroke: Float) {
        progressStroke = expectedStroke
        halfStroke = progressStroke / 2
        paint.strokeWidth = progressStroke
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MultiStepProgressBar).apply {
            // Read as a plain float in dp, defaulting to 4, then converted to pixels; this sets
            // paint.strokeWidth at construction.
            setProgressStroke(getFloat(R.styleable.MultiStepProgressBar_progressStroke, 4f).dpToPx())
        }.recycle()
    }

    /**
     * Repeats a 600 ms 0-to-1 sweep with easing, pushing each fraction into loadingPercent, which
     * redraws.
     */
    fun createLoadingAnimator(): ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 600L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                loadingPercent = it.animatedFraction
            }
        }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching clears loading, so this branch runs only when loading was turned on while the
        // view was detached.
        if (loading) {
            loadingAnimator?.cancel()
            loadingAnimator = createLoadingAnimator().apply {
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setInAnimateStep(false)
        loading = false
    }

    override fun onDraw(canvas: Canvas) {
        if (loading) {
            // Lines are centred at halfStroke so the stroke's top edge touches the top of the
            // view.
            val centerYPos = halfStroke
            val screenWidth = canvas.width.toFloat()
            paint.color = inactiveColor
            canvas.drawLine(0f, centerYPos, screenWidth, centerYPos, paint)
            paint.color = activeColor
            // The active line spans loadingPercent of the width, centred; with width 200 and
            // loadingPercent 0.5 it runs from 50 to 150.
            canvas.drawLine(
                (1f - loadingPercent) * screenWidth / 2,
                centerYPos,
                loadingPercent * screenWidth + (1f - loadingPercent) * screenWidth / 2,
                centerYPos,
                paint
            )
        } else {
            for (step in 0 until totalStep) {
                paint.color = inactiveColor
                // With width 318 px, gap 6 px and 3 steps, stepWidth is 102, so step 1 starts at
                // 108; the ends are inset by half the stroke to keep the round caps inside the
                // segment.
                val baseStart = step * stepWidth + step * stepGap
                canvas.drawLine(
                    baseStart + progressStroke / 2,
                    halfStroke,
                    baseStart + stepWidth - progressStroke / 2,
                    halfStroke,
                    paint
                )
                // Earlier steps draw full, the current step draws to currentProgress, and later
                // steps show only the track.
                if (step <= currentStep) {
                    paint.color = activeColor
                    val currentProgressPos =
                        if (step < currentStep) baseStart + stepWidth else baseStart + stepWidth * currentProgress
                    canvas.drawLine(
                        baseStart + progressStroke / 2,
                        halfStroke,
                        (currentProgressPos - progressStroke / 2).coerceAtLeast(progressStroke / 2 + baseStart),
                        halfStroke,
                        paint
                    )
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        stepWidth = (width - stepGap * (totalStep - 1)) / totalStep
    }

    fun setTotalStep(totalStep: Int) {
        setInAnimateStep(false)
        // Clamped to at least 1 so the width division is never by zero; currentStep is left
        // unchanged and the fill is not restarted.
        this.totalStep = max(1, totalStep)
        stepWidth = (width - stepGap * (this.totalStep - 1)) / this.totalStep
        invalidate()
    }


}
