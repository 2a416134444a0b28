/*
 * Builds the booking calendar's day from java.util.Calendar, adding one to the month because
 * java.util counts months from 0.
 */
package com.dormeren.app.ui.healer.bookSessions

import com.haibin.calendarview.Calendar

/** Today's date (this device's clock) as the booking calendar's day. */
fun virtualToday(): Calendar {
    val now = java.util.Calendar.getInstance()
    return Calendar(
        now.get(java.util.Calendar.YEAR),
        now.get(java.util.Calendar.MONTH) + 1,
        now.get(java.util.Calendar.DAY_OF_MONTH)
    )
}
