/*
 * Sets one free hour as a healer, then reads it back as a second user through the booking view
 * model. The month lists only that day, and that day offers the slot's start time. A second test
 * checks that an empty time set is not saved.
 */
package app.booking2

import android.os.Looper
import app.healer.HealerTestSupport
import app.healer.network.HealerRepository
import app.healer.report.AvailabilityViewModel
import app.order.api.OrderRepository
import com.dormeren.app.ui.healer.availability.entity.AvailableTime
import com.haibin.calendarview.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.ZoneId

/** A healer's free times (AvailabilityViewModel) as a client's booking calendar (HealerBookingViewModel) shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HealerAvailabilityTest {
    @Before
    fun setUp() {
        System.setProperty("app.baseUrl", HealerTestSupport.backend.url())
        HealerTestSupport.install()
    }

    /**
     * Returns the first non-null value, idling the main looper between tries; after 200 tries
     * about 10 ms apart, it throws.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFreeTimeSetByTheHealerIsOfferedOnItsDay() = runBlocking {
        val healerId = HealerTestSupport.logIn("11944440001")
        val availability = AvailabilityViewModel(HealerRepository())
        availability.applyTimeSet(null)
        // One range from 10*3600 = 36000 to 39600 seconds, an hour long.
        availability.timeSlots.value = listOf(AvailableTime(fromTime = 10 * 3600L, tillTime = 11 * 3600L))
        assertTrue(availability.saveTimeSet())
        val tomorrow = availability.tomorrowStart.get()
        // tomorrowStart is in epoch seconds; converting it in the system zone gives the calendar
        // day the booking side should list.
        val day = Instant.ofEpochSecond(tomorrow).atZone(ZoneId.systemDefault()).toLocalDate()

        // Logging in as another user switches the session, so the booking is read as a client.
        HealerTestSupport.logIn("11944440002")
        val booking = HealerBookingViewModel(HealerRepository(), OrderRepository())
        booking.loadMonthTimes(day.year, healerId, "1", day.monthValue)
        // The pair's second value is the list of days that have times.
        val days = await { booking.timesLiveData.value?.second }
        assertEquals(listOf(Calendar(day.year, day.monthValue, day.dayOfMonth)), days)
        booking.showTimesForDate(Calendar(day.year, day.monthValue, day.dayOfMonth))
        // The pair's first value now holds that day's times; the single slot's value is tomorrow's
        // start plus 36000.
        assertEquals(listOf(tomorrow + 10 * 3600L), booking.timesLiveData.value!!.first.map { it.value })
    }

    @Test
    fun aTimeSetWithoutRangesIsRefused() = runBlocking {
        HealerTestSupport.logIn("11944440003")
        val availability = AvailabilityViewModel(HealerRepository())
        availability.applyTimeSet(null)
        // After applyTimeSet(null), with no slots added, saveTimeSet returns false.
        assertFalse(availability.saveTimeSet())
    }
}
