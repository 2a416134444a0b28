/*
 * Draws a rounded horizontal bar whose filled part grows with progress over maxProgress, with
 * optional text on top. Styled attributes set the colours, limits and text options once in the
 * constructor. After that, setProgress, setMaxProgress and setText change state and call
 * invalidate so onDraw repaints. onDraw paints the track at the size kept by onSizeChanged, then
 * the fill, then the text.
 */
package com.dormeren.app.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.dormeren.app.R
import util.ScreenUtils

class CustomProgressBar : View {
    private var viewHeight = 0f
    private var viewWidth = 0f
    private val barPaint = Paint()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Corner radius of 22dp in pixels for this view, shared by the track and the filled part.
     */
    private val cornerRadius: Float = ScreenUtils.dpToPxForView(22, this).toFloat()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Kotlin runs the property initializers below before this body, so each default passed to the
     * ta.get calls is the declared value, e.g. maxProgress 100 and progress 0.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr:Int) : super(context, attributeSet, defStyleAttr) {
        attributeSet?.also {
            val ta = context.obtainStyledAttributes(it, R.styleable.CustomProgressBar)
            normalColor = ta.getColor(R.styleable.CustomProgressBar_normalColor, normalColor)
            progressColor = ta.getColor(R.styleable.CustomProgressBar_progressColor, progressColor)
            progress = ta.getFloat(R.styleable.CustomProgressBar_currentProgress, progress)
            maxProgress = ta.getFloat(R.styleable.CustomProgressBar_maxProgress, maxProgress)
            showText = ta.getBoolean(R.styleable.CustomProgressBar_showText, showText)
            textColor = ta.getColor(R.styleable.CustomProgressBar_textColor, TextColor)
            textSize = ta.getDimension(R.styleable.CustomProgressBar_textSize, textSize)
            textInCenter = ta.getBoolean(R.styleable.CustomProgressBar_textInCenter, textInCenter)
            contentText = ta.getString(R.styleable.CustomProgressBar_textContent)
            ta.recycle()
        }
        textPaint.textSize = textSize
        textPaint.color = textColor
    }

    private var maxProgress = 100f
    private var progress = 0f

    private var normalColor = resources.getColor(R.color.c_green_dark)
    private var progressColor = resources.getColor(R.color.c_green_main)

    private var showText = false
    private var contentText: String? = null
    private var textColor = TextColor
    private var textSize = TextSize.toFloat()
    private var textInCenter = true
    private var text: String? = null

    /**
     * Builds the text with Float formatting, e.g. progress 25 of max 200 gives "12.5%" and 50 of
     * 100 gives "50.0%"; negative progress leaves text as it was.
     */
    private fun setDefaultText(progress: Float) {
        if (progress >= 0) {
            text = "${progress*100/maxProgress}%"
        }
    }
    override fun onDraw(canvas: Canvas) {
        barPaint.color = normalColor
        barPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(0f, 0f, viewWidth, viewHeight, cornerRadius, cornerRadius, barPaint)
        // Filled width comes from the laid-out width, e.g. width 300 with progress 40 of 100 gives
        // 120 pixels; the Int cast drops any fraction.
        val progressChunkWidth = (width * (progress / maxProgress)).toInt()
        val right = progressChunkWidth.toFloat()
        // When the fill is narrower than one corner radius, the bar is drawn as the full track
        // path minus a shape rounded only on one side, combined with Path.op DIFFERENCE.
        if (right < cornerRadius) {
            barPaint.color = normalColor
            val drawableRectChunk = Path()
            drawableRectChunk.addRoundRect(0f, 0f, viewWidth, viewHeight, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius), Path.Direction.CW)
            drawableRectChunk.close()
            barPaint.color = progressColor
            val strokeChunk = Path()
            strokeChunk.addRoundRect(viewWidth, 0f, right, viewHeight, floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f), Path.Direction.CW)
            strokeChunk.close()
            drawableRectChunk.op(strokeChunk, Path.Op.DIFFERENCE)
            canvas.drawPath(drawableRectChunk, barPaint)
        } else {
            barPaint.color = progressColor
            canvas.drawRoundRect(0f, 0f, right, viewHeight, cornerRadius, cornerRadius, barPaint)
        }
        if (showText) {
            // Text set through setText or the textContent attribute wins; otherwise the percentage is rebuilt from progress on
            // every draw.
            if (contentText == null) {
                setDefaultText(progress)
            } else {
                text = contentText
            }
            // Text bounds are measured from the baseline, so centerY is negative and subtracting
            // it moves the baseline below the middle, e.g. height 44 and centerY -5 give y 27.
            val rect = Rect()
            textPaint.getTextBounds(text!!, 0, text!!.length, rect)
            // Centred mode puts the middle of the text at the middle of the view, e.g. width 300
            // and centerX 20 give x 130.
            if (textInCenter) {
                val x = width / 2 - rect.centerX()
                val y = height / 2 - rect.centerY()
                canvas.drawText(text!!, x.toFloat(), y.toFloat(), textPaint)
            } else {
                // Otherwise the text is centred over the filled part, e.g. fill 100 and centerX 20
                // give x 30; when that is zero or less, as with a short fill, it starts 16dp from
                // the left.
                val x = if(progressChunkWidth / 2 - rect.centerX() > 0) { progressChunkWidth / 2 - rect.centerX() } else ScreenUtils.dpToPxForView(16, this)
                val y = height / 2 - rect.centerY()
                canvas.drawText(text!!, x.toFloat(), y.toFloat(), textPaint)
            }
        }
    }

    /**
     * Keeps the new size for the track rectangle drawn in onDraw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
    }

    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setText(content: String) {
        this.contentText = content
        invalidate()
    }

    companion object {
        /**
         * TextSize goes to Paint as a pixel size, and TextColor is also the fallback for the
         * textColor attribute.
         */
        private const val TextSize = 14
        private const val TextColor = Color.BLACK
    }
}
