package com.dormeren.app.ui.healer.availability

import com.dormeren.app.tap
import com.dormeren.app.tapDay
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.CalendarPageBinding
import app.databinding.ItemDayAvailableTimeBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import app.ui.dialog.BottomMenuDialog
import com.dormeren.app.R
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** From the menu: the availability row opens the healer's calendar; a free time added on its add page shows on its day, and its delete menu removes it. */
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
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun menuOpensTheCalendarAndAnAddedFreeTimeShowsOnItsDayUntilDeleted() {
        val login = TestBackend.logIn(server, "11987440001")
        // An approved healer (the backend replacement approves none): the menu shows the healer's rows.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String; asHealer = 1 })

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.binding.profileItem1.tap()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(AvailabilityActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(AvailabilityActivity::class.java, intent).setup().get()
        val calendar = screen.supportFragmentManager.findFragmentByTag("AvailabilityFragment") as AvailabilityFragment
        val views = calendar.binding as CalendarPageBinding
        val viewModel = calendar.viewModel
        idleUntil { viewModel.monthDays.value != null }
        views.executePendingBindings()
        assertEquals(View.VISIBLE, views.emptyLayout.visibility)
        // The month's forward arrow turns the calendar to the next month, the back arrow back.
        val months = mutableListOf<Int>()
        views.calendarView.setOnMonthChangeListener { _, month -> months += month }
        views.root.findViewById<View>(R.id.iv_next)!!.tap()
        views.root.findViewById<View>(R.id.iv_previous)!!.tap()
        assertEquals(listOf(LocalDate.now().plusMonths(1).monthValue, LocalDate.now().monthValue), months)

        // The title's add icon opens the add page on a new set; its add row opens the time sheet.
        views.titleBar.simpleRightIcon.tap()
        shadowOf(Looper.getMainLooper()).idle()
        val add = screen.supportFragmentManager.findFragmentByTag("AvailabilityAddFragment") as AvailabilityAddFragment
        val form = add.binding
        form.executePendingBindings()
        assertFalse(form.actionButton.isEnabled)
        // The repeat row's menu: weekly shows the weekdays; the set is kept to that day only.
        form.contentFrame.tap()
        val repeat = add.menuPopup.value
        assertTrue(repeat.isShowing)
        repeat.itemClickListener!!(add.menus[1])
        form.executePendingBindings()
        assertFalse(repeat.isShowing)
        assertEquals(View.VISIBLE, form.weeklyPicker.visibility)
        form.contentFrame.tap()
        repeat.itemClickListener!!(add.menus[0])
        form.executePendingBindings()
        assertEquals(View.GONE, form.weeklyPicker.visibility)
        form.secondaryList.findViewById<View>(R.id.item_add_healer_availability_time)!!.tap()
        val sheet = add.childFragmentManager.findFragmentByTag("AvailabilityTimeAddDialogFragment") as AvailabilityTimeAddDialogFragment
        val picker = sheet.binding
        picker.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()
        // 10:00 to 11:00: the button goes on to the end time, then adds the range.
        picker.startPicker.hour = 10
        picker.actionButton.tap()
        picker.endPicker.hour = 11
        picker.actionButton.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(10 * 3600L to 11 * 3600L), viewModel.timeSlots.value!!.map { it.fromTime to it.tillTime })
        form.executePendingBindings()
        assertTrue(form.actionButton.isEnabled)
        // Save: the page closes once the server has the set.
        form.actionButton.tap()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("AvailabilityAddFragment") == null }

        // The healer taps tomorrow on the calendar (turning to its month first): its set shows.
        val tomorrow = LocalDate.now().plusDays(1)
        if (tomorrow.monthValue != LocalDate.now().monthValue) views.nextButton.tap()
        views.calendarView.tapDay(tomorrow)
        idleUntil { viewModel.timeSetsHistory.value.orEmpty().isNotEmpty() }
        views.executePendingBindings()
        assertEquals(View.GONE, views.emptyLayout.visibility)
        assertEquals(listOf(10 * 3600L), viewModel.timeSetsHistory.value!!.single().timeSlotList.map { it.fromTime })
        // The day's row shows under the calendar with the set's range.
        val row = DataBindingUtil.getBinding<ItemDayAvailableTimeBinding>(views.recyclerView.getChildAt(0))!!
        val range = row.container.getChildAt(0) as TextView
        assertEquals("10:00 - 11:00", range.text.toString())
        assertTrue(range.getGlobalVisibleRect(Rect()))

        // The day's row deletes the one-time set through its menu; the day is free again.
        idleUntil { views.recyclerView.findViewById<View>(R.id.delete) != null }
        views.recyclerView.findViewById<View>(R.id.delete)!!.tap()
        val deleteMenu = ShadowDialog.getLatestDialog() as BottomMenuDialog
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's rows are not laid out here: its first row (delete) is picked as a row click picks it.
        deleteMenu.listener!!.onItemSelected(deleteMenu.menuList.first())
        deleteMenu.dismiss()
        idleUntil { viewModel.monthDays.value.orEmpty().isEmpty() && viewModel.timeSetsHistory.value.orEmpty().isEmpty() }
        views.executePendingBindings()
        assertEquals(View.VISIBLE, views.emptyLayout.visibility)
        screen.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
