package com.dormeren.app.ui.schedule

import androidx.appcompat.app.AppCompatActivity

/**
 * The user's schedule (booked sessions by day), opened from the orders screens, the profile and
 * the home menu. Its callers only start it; its calendar page (ScheduleCalendarFragment) stands
 * nowhere in the tree yet.
 */
class ScheduleActivity : AppCompatActivity()
