/*
 * Hosts the calendar fragment directly in the window's content view, with no layout of its own.
 */
package com.dormeren.app.ui.schedule

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The user's schedule (booked sessions by day), opened from the orders screens, the profile and
 * the home menu. Its callers only start it; its page is the calendar (ScheduleCalendarFragment).
 */
class ScheduleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ScheduleCalendarFragment())
                .commit()
        }
    }
}
