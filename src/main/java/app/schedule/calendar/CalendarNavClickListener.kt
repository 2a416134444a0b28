/*
 * Handles clicks on the schedule calendar's controls. Each listener is built with a fixed kind,
 * and onClick dispatches on it, handing NEXT to g() and PREV to f() on the fragment's calendar
 * view. TOGGLE branches on d() of that view, then shows or hides the next and previous buttons.
 * Every path reads the fragment's binding through a private extension, so _binding must be set
 * when a click arrives.
 */
package app.schedule.calendar

import android.view.View
import com.dormeren.app.ui.schedule.ScheduleCalendarFragment
import app.databinding.CalendarBinding2

internal enum class CalendarNavClickKind {
    TOGGLE,
    NEXT,
    PREV,
}

// Click listener for the schedule calendar; kind selects whether the click
// toggles the year view or moves the calendar to the next or previous page.
internal class CalendarNavClickListener(
    private val fragment: ScheduleCalendarFragment,
    private val kind: CalendarNavClickKind,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            CalendarNavClickKind.NEXT -> {
                nextDate(fragment)
            }

            CalendarNavClickKind.PREV -> {
                prevDate(fragment)
            }

            CalendarNavClickKind.TOGGLE -> {
                fragment.binding.calendar.apply {
                    if (d()) {
                        fragment.binding.nextButton.visibility = View.VISIBLE
                        fragment.binding.prevButton.visibility = View.VISIBLE
                        b()
                    } else {
                        i(curYear)
                        fragment.binding.nextButton.visibility = View.GONE
                        fragment.binding.prevButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun nextDate(fragment: ScheduleCalendarFragment) {
        fragment.binding.calendar.g()
    }

    private fun prevDate(fragment: ScheduleCalendarFragment) {
        fragment.binding.calendar.f()
    }

    private val ScheduleCalendarFragment.binding: CalendarBinding2
        /**
         * The !! throws if _binding is null, and the cast throws ClassCastException for any other
         * binding type.
         */
        inline get() = _binding!! as CalendarBinding2
}
