// Stand-in for the haibin CalendarView library, which no registry serves here: only the members this app calls.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A month grid (weeks from Sunday) that marks the days of the scheme map and the selected day, moves
 * by month, and can switch to a year view of twelve months to pick one.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = context.resources.displayMetrics.density

    /** Height of one row of days. */
    @JvmField var mItemHeight = (48 * density).toInt()

    /** Height of the month grid (six rows). */
    @JvmField var mCalendarHeight = mItemHeight * 6

    /** Text of the time picked with the selected day, set by the app. */
    var selectedTimeText: String = ""

    private val today = java.util.Calendar.getInstance()
    val curYear: Int get() = today.get(java.util.Calendar.YEAR)
    val curMonth: Int get() = today.get(java.util.Calendar.MONTH) + 1
    val curDay: Int get() = today.get(java.util.Calendar.DAY_OF_MONTH)

    private var shownYear = curYear
    private var shownMonth = curMonth
    var selectedCalendar: Calendar = Calendar(curYear, curMonth, curDay)
        private set

    private var schemes: Map<String, Calendar> = emptyMap()
    private var yearViewShown = false
    private var onMonthChange: ((year: Int, month: Int) -> Unit)? = null
    private var onCalendarSelect: (() -> Unit)? = null
    private var interceptListener: OnCalendarInterceptListener? = null

    /** Days the listener intercepts can't be selected: a tap on one (or a scroll to it) is reported instead. */
    interface OnCalendarInterceptListener {
        fun onCalendarIntercept(calendar: Calendar): Boolean

        fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean)
    }

    fun setOnCalendarInterceptListener(listener: OnCalendarInterceptListener?) {
        interceptListener = listener
        invalidate()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 14 * density
    }

    fun setOnMonthChangeListener(listener: (year: Int, month: Int) -> Unit) {
        onMonthChange = listener
    }

    fun setOnCalendarSelectListener(listener: () -> Unit) {
        onCalendarSelect = listener
    }

    /** Marks the days of the map (keyed by Calendar.toString()) with their scheme colour. */
    fun setSchemeDate(schemes: Map<String, Calendar>) {
        this.schemes = schemes
        invalidate()
    }

    fun setSelectedCalendar(calendar: Calendar) {
        selectedCalendar = calendar
        invalidate()
    }

    fun scrollToPre() = showMonth(shownYear, shownMonth - 1)

    fun scrollToNext() = showMonth(shownYear, shownMonth + 1)

    fun scrollToCurrent() {
        showMonth(curYear, curMonth)
        select(Calendar(curYear, curMonth, curDay))
    }

    fun scrollToCalendar(year: Int, month: Int, day: Int) {
        showMonth(year, month)
        select(Calendar(year, month, day))
    }

    /** Moves to the next month. */
    fun g() = scrollToNext()

    /** Moves to the previous month. */
    fun f() = scrollToPre()

    /** Whether the year view is shown. */
    fun d(): Boolean = yearViewShown

    /** Shows the twelve months of year to pick from. */
    fun i(year: Int) {
        shownYear = year
        yearViewShown = true
        invalidate()
    }

    /** Closes the year view. */
    fun b() {
        yearViewShown = false
        invalidate()
    }

    private fun showMonth(year: Int, month: Int) {
        val y = year + Math.floorDiv(month - 1, 12)
        val m = Math.floorMod(month - 1, 12) + 1
        if (y == shownYear && m == shownMonth) return
        shownYear = y
        shownMonth = m
        invalidate()
        onMonthChange?.invoke(y, m)
    }

    private fun select(calendar: Calendar, isClick: Boolean = false) {
        interceptListener?.takeIf { it.onCalendarIntercept(calendar) }?.let {
            it.onCalendarInterceptClick(calendar, isClick)
            return
        }
        selectedCalendar = calendar
        invalidate()
        onCalendarSelect?.invoke()
    }

    private fun firstWeekday(): Int {
        val c = java.util.Calendar.getInstance()
        c.clear()
        c.set(shownYear, shownMonth - 1, 1)
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1
    }

    private fun daysInMonth(): Int {
        val c = java.util.Calendar.getInstance()
        c.clear()
        c.set(shownYear, shownMonth - 1, 1)
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(mCalendarHeight, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        val cellWidth = width / 7f
        if (yearViewShown) {
            val monthWidth = width / 3f
            val monthHeight = height / 4f
            for (m in 1..12) {
                val x = ((m - 1) % 3 + 0.5f) * monthWidth
                val y = ((m - 1) / 3 + 0.5f) * monthHeight
                paint.color = if (m == shownMonth) Color.BLACK else Color.GRAY
                canvas.drawText(m.toString(), x, y, paint)
            }
            return
        }
        val offset = firstWeekday()
        for (day in 1..daysInMonth()) {
            val cell = offset + day - 1
            val x = (cell % 7 + 0.5f) * cellWidth
            val y = (cell / 7 + 0.5f) * mItemHeight
            val calendar = Calendar(shownYear, shownMonth, day)
            if (calendar == selectedCalendar) {
                paint.color = Color.LTGRAY
                canvas.drawCircle(x, y, mItemHeight / 2.5f, paint)
            }
            schemes[calendar.toString()]?.let {
                paint.color = it.schemeColor
                canvas.drawCircle(x, y + mItemHeight / 3f, 2 * density, paint)
            }
            paint.color = Color.BLACK
            canvas.drawText(day.toString(), x, y + paint.textSize / 3, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only taps are handled, so a swipe never changes the month, unlike the library, whose
        // month pager moves by swipe.
        if (event.action != MotionEvent.ACTION_UP) return true
        if (yearViewShown) {
            val column = (event.x / (width / 3f)).toInt().coerceIn(0, 2)
            val row = (event.y / (height / 4f)).toInt().coerceIn(0, 3)
            b()
            showMonth(shownYear, row * 3 + column + 1)
            return true
        }
        val cell = (event.y / mItemHeight).toInt() * 7 + (event.x / (width / 7f)).toInt()
        val day = cell - firstWeekday() + 1
        if (day in 1..daysInMonth()) select(Calendar(shownYear, shownMonth, day), true)
        performClick()
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
