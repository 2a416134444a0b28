/*
 * Draws 27 letters in equal cells down its height and maps each touch's height to one cell. Down
 * and move events show that letter in the attached TextView and call the listener on every event;
 * up or cancel only hides the TextView.
 */
package com.dormeren.app.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * A vertical letter index (# and A to Z): touching a letter shows it in the text dialog and
 * reports the letter, its index and the touch height to the listener.
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Index 0 is "#", then A at 1 through Z at 26.
     */
    private val letters = listOf("#") + ('A'..'Z').map { it.toString() }

    private var textDialog: TextView? = null

    private var letterListener: ((String, Int, Float) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    fun setTextDialog(dialog: TextView) {
        textDialog = dialog
    }

    fun setOnLetterChangedListener(listener: (String, Int, Float) -> Unit) {
        letterListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each baseline sits a quarter cell above its cell's bottom: at height 540 a cell is 20,
        // so "#" is drawn at 15 and "A" at 35.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter -> canvas.drawText(letter, width / 2f, cell * (i + 1) - cell / 4, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // At height 540, y = 50 gives 50 / 540 * 27 = 2.5, truncated to 2, "B"; touches above or
        // below the view clamp to "#" or "Z".
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            textDialog?.visibility = GONE
        } else {
            textDialog?.text = letters[index]
            textDialog?.visibility = VISIBLE
            letterListener?.invoke(letters[index], index, event.y)
        }
        // Always true, so the view keeps receiving the move and up events of the gesture.
        return true
    }
}
