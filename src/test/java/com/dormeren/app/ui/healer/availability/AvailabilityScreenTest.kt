package com.dormeren.app.ui.healer.availability

import android.os.Looper
import android.view.View
import app.databinding.CalendarPageBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.availability.entity.AvailableTime
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** J44 from the menu: the availability row opens the healer's calendar; a free time saved there shows on its day. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityScreenTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun menuOpensTheCalendarAndASavedFreeTimeShowsOnItsDay() {
        val login = TestBackend.logIn(server, "11987440001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem1.performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(AvailabilityActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(AvailabilityActivity::class.java, intent).setup().get()
        val calendar = screen.supportFragmentManager.findFragmentByTag("AvailabilityFragment") as AvailabilityFragment
        val views = calendar.binding as CalendarPageBinding
        val viewModel = calendar.viewModel
        idleUntil { viewModel.monthDays.value != null }
        views.executePendingBindings()
        assertEquals(View.VISIBLE, views.emptyLayout.visibility)

        // The add page's save button (AvailabilityClickHandler) is left out; it saves the edited set through this view model.
        viewModel.applyTimeSet(null)
        viewModel.timeSlots.value = listOf(AvailableTime(fromTime = 10 * 3600L, tillTime = 11 * 3600L))
        assertTrue(runBlocking { viewModel.saveTimeSet() })

        val tomorrow = LocalDate.now().plusDays(1)
        views.calendarView.scrollToCalendar(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth)
        idleUntil { viewModel.timeSetsHistory.value.orEmpty().isNotEmpty() }
        views.executePendingBindings()
        assertEquals(View.GONE, views.emptyLayout.visibility)
        assertEquals(listOf(10 * 3600L), viewModel.timeSetsHistory.value!!.single().timeSlotList.map { it.fromTime })
    }
}
