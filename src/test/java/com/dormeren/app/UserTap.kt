/*
 * Test helpers that fail an assertion when a view a user could not see is tapped, then deliver the
 * tap through performClick or a down and up touch pair. assertShown requires the view to be shown
 * and sized, and either to draw (draws walks it and its children) or to overlap a drawing sibling
 * (liesOverContent).
 */
package com.dormeren.app

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue

/**
 * Taps this view as a user would: only one that is shown, has a size and draws something (its background, image or word, a
 * child's, or what it lies over as a clear touch area), and a button with its word; so a control a user can't see fails its
 * job's test where a bare performClick() would pass.
 */
fun View.tap(): Boolean {
    val name = assertShown()
    // EditText and CompoundButton are left out: a field may be empty before it is typed in, and a
    // check box shows its box in place of a word.
    if (this is TextView && this !is EditText && this !is CompoundButton)
        assertTrue("$name has no word", text.isNotBlank() || compoundDrawables.any { it != null })
    return performClick()
}

/** Checks that a user sees this view (shown, a size, draws something or lies over what does); gives its name. */
private fun View.assertShown(): String {
    // getResourceEntryName throws for a view without a resource id, so the String tag is used,
    // then the class name.
    val name = runCatching { resources.getResourceEntryName(id) }.getOrNull() ?: (tag as? String) ?: javaClass.simpleName
    assertTrue("$name is not shown", isShown)
    assertTrue("$name has no size (${width}x$height)", width > 0 && height > 0)
    assertTrue("$name draws nothing", draws(this) || liesOverContent(this))
    return name
}

private fun draws(v: View): Boolean {
    if (!v.isShown || v.width == 0 || v.height == 0) return false
    if (v.background != null || v is ImageView && v.drawable != null) return true
    if (v is TextView && (v.text.isNotBlank() || v.compoundDrawables.any { it != null } || v is CompoundButton && v.buttonDrawable != null)) return true
    // A Compose host counts as drawing without being looked into, since its content is not child
    // views.
    if (v.javaClass.name.contains("Compose")) return true
    return v is ViewGroup && (0 until v.childCount).any { draws(v.getChildAt(it)) }
}

private fun liesOverContent(v: View): Boolean {
    val parent = v.parent as? ViewGroup ?: return false
    // Hit rects are in the parent's coordinates, so siblings' rects compare directly; only the
    // view's own siblings are looked at.
    val area = Rect().also(v::getHitRect)
    return (0 until parent.childCount).map(parent::getChildAt)
        .any { it !== v && draws(it) && Rect.intersects(area, Rect().also(it::getHitRect)) }
}

/**
 * Taps this view at ([x], [y]), in its own coordinates, as a finger does (a down then an up there), with tap()'s checks: for a
 * view that picks by where it is touched (a calendar's day) and not by its click.
 */
fun View.tapAt(x: Float, y: Float): Boolean {
    val name = assertShown()
    assertTrue("($x, $y) lies outside $name (${width}x$height)", x >= 0 && x < width && y >= 0 && y < height)
    val at = IntArray(2).also(this::getLocationInWindow)
    assertTrue("($x, $y) of $name lies off the screen", at[0] + x < rootView.width && at[1] + y < rootView.height)
    val time = android.os.SystemClock.uptimeMillis()
    val down = android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0)
    val up = android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_UP, x, y, 0)
    // The events are sent to this view, not the window, so x and y stay in its own coordinates;
    // the up is sent only if the down was handled.
    val handled = dispatchTouchEvent(down) && dispatchTouchEvent(up)
    down.recycle()
    up.recycle()
    return handled
}

/** Taps [day]'s cell of the calendar's shown month: its rows are weeks from Sunday, its cells a seventh of its width. */
fun com.haibin.calendarview.CalendarView.tapDay(day: java.time.LocalDate): Boolean {
    // dayOfWeek runs from Monday as 1 to Sunday as 7, so % 7 puts Sunday in column 0. For example,
    // in a month starting on a Wednesday the 10th is cell 3 + 9 = 12, which is row 1, column 5,
    // tapped at x = 5.5 * width / 7 and y = 1.5 * mItemHeight.
    val cell = day.withDayOfMonth(1).dayOfWeek.value % 7 + day.dayOfMonth - 1
    return tapAt((cell % 7 + 0.5f) * width / 7, (cell / 7 + 0.5f) * mItemHeight)
}
