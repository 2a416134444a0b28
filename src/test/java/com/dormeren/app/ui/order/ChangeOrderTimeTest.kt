/*
 * Robolectric tests of moving a booked session from the client's orders screen, against a
 * BackendServer that the class starts once. Each test builds a BookedSession, posts the healer's
 * available times, signs the client in, opens OrdersActivity and waits with idleUntil for its
 * single order row before tapping Change. The calendar dialog's viewModel (slotsByDay,
 * timesLiveData) is checked directly, and the backend's own order list confirms the new
 * schedule_time. After each test stopApp clears the signed-in user and stops Koin, so the next
 * test's App can start Koin again.
 */
package com.dormeren.app.ui.order

import com.dormeren.app.tap
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.entities.CheckableLong
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import com.drake.brv.BindingAdapter
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * Moving a booked session: the client's orders list it (its copy button copies the order id, ConfigBlock 10), and the
 * Change button of the order opens the calendar of the healer's free times (BuyAgainOrChangeDialogFragment); a day
 * without any can't be picked, and a picked time moves the session (order/reset-schedule-time) and closes the calendar.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeOrderTimeTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            // server.url() is also the prefix for every raw request the tests send below.
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * The order matters: the user is cleared and storage wiped, then the looper is drained so work
     * posted by those changes runs inside this test, and only then is Koin stopped.
     */
    @After fun stopApp() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * Sends the same request as BookedSession.postJson, but the parsed reply is dropped. The body
     * is still read, so a reply without a body throws here.
     */
    private fun postJson(path: String, json: String, user: Map<*, *>) {
        val req = Request.Builder().url(server.url() + path).header("Token", user["token"] as String)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(req).execute().use { Gson().fromJson(it.body!!.string(), Map::class.java) }
    }

    @Test fun aPickedFreeTimeMovesTheSession() {
        val session = BookedSession(server, "11918050011", "11918050012")
        // The healer is free on one day only, on the hour: today while an hour of it is ahead, else
        // tomorrow (the calendar loads the current month: on its last day, the test needs to start before 23:00).
        val freeDay = LocalDate.now().let { if (LocalTime.now().hour < 23) it else it.plusDays(1) }
        // Builds 24 slots, one per hour, each running from the hour to half past: from_time is
        // 3600·h and till_time is 3600·h + 1800. For example, h = 9 gives 32400 to 34200 seconds
        // into the day, so a slot lies ahead of the clock whenever the test starts before 23:00.
        val slots = (0 until 24).joinToString(",") { """{"from_time":${it * 3600},"till_time":${it * 3600 + 1800}}""" }
        // start_date is the free day's local midnight in epoch seconds, the same form the dialog's
        // slotsByDay keys take (see the next test).
        postJson("healer/set-available-times", """{"start_date":${freeDay.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()},
            "frequency_type":0,"interval_value":1,"frequency_value":[],"time_slot_list":[$slots]}""", session.healer)
        session.signIn(session.client)

        val controller = Robolectric.buildActivity(OrdersActivity::class.java).setup().visible()
        val orders = (controller.get().supportFragmentManager.findFragmentByTag("OrdersFragment") as OrdersFragment).binding.recyclerView
        // Both conditions are needed: the adapter can count the item before the RecyclerView has
        // laid out a holder for it, and the taps below need that holder's view.
        idleUntil { orders.adapter?.itemCount == 1 && orders.findViewHolderForAdapterPosition(0) != null }
        val row = orders.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.copyOrderId)!!.tap()
        // The copy button must put exactly the backend's order id into the primary clip.
        assertEquals(session.orderId, controller.get().getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        row.findViewById<View>(R.id.btn_change)!!.tap()
        val dialog = controller.get().supportFragmentManager
            .findFragmentByTag("BuyAgainOrChangeDialogFragment") as BuyAgainOrChangeDialogFragment
        // slotsByDay turning non-empty means the dialog has loaded the month's free times, so the
        // calendar can now be driven.
        idleUntil { dialog.viewModel.slotsByDay.isNotEmpty() }

        val calendar = dialog.binding.calendarView
        // otherDay stays in freeDay's month, because only that month's times are loaded; a freeDay
        // on the 31st gives an otherDay of the 30th.
        val otherDay = if (freeDay.plusDays(1).monthValue == freeDay.monthValue) freeDay.plusDays(1) else freeDay.minusDays(1)
        // Scrolling to freeDay selects it. Scrolling on to a day without slots must leave the
        // selection on freeDay, which is how the test shows that such a day can't be picked.
        calendar.scrollToCalendar(freeDay.year, freeDay.monthValue, freeDay.dayOfMonth)
        calendar.scrollToCalendar(otherDay.year, otherDay.monthValue, otherDay.dayOfMonth)
        assertEquals(freeDay.dayOfMonth, calendar.selectedCalendar.day)

        val times = dialog.binding.availableTimeList
        idleUntil { (times.adapter?.itemCount ?: 0) > 0 && times.findViewHolderForAdapterPosition(0) != null }
        // The slot's value is read before the tap and is later compared with the schedule_time
        // stored by the backend.
        val picked = (times.adapter as BindingAdapter).getModel<CheckableLong>(0).value
        times.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        dialog.binding.confirmButton.tap()

        // The backend's number comes from Gson as a Double, hence Number.toLong before it is
        // compared with the Long slot value.
        idleUntil { (session.order()["schedule_time"] as Number).toLong() == picked }
        idleUntil { controller.get().supportFragmentManager.findFragmentByTag("BuyAgainOrChangeDialogFragment") == null }
        controller.pause().stop().destroy()
    }

    /** The calendar's next-month arrow loads that month's free times (it had loaded the current month's again). */
    @Test fun theNextMonthShowsItsOwnFreeTimes() {
        val session = BookedSession(server, "11918050021", "11918050022")
        // The 15th of next month exists in every month and is never in the current month, so the
        // dialog's first load must hold no slots.
        val freeDay = LocalDate.now().plusMonths(1).withDayOfMonth(15)
        postJson("healer/set-available-times", """{"start_date":${freeDay.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()},
            "frequency_type":0,"interval_value":1,"frequency_value":[],"time_slot_list":[{"from_time":36000,"till_time":37800}]}""", session.healer)
        session.signIn(session.client)

        val controller = Robolectric.buildActivity(OrdersActivity::class.java).setup().visible()
        val orders = (controller.get().supportFragmentManager.findFragmentByTag("OrdersFragment") as OrdersFragment).binding.recyclerView
        idleUntil { orders.adapter?.itemCount == 1 && orders.findViewHolderForAdapterPosition(0) != null }
        orders.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_change)!!.tap()
        val dialog = controller.get().supportFragmentManager
            .findFragmentByTag("BuyAgainOrChangeDialogFragment") as BuyAgainOrChangeDialogFragment
        // A non-null timesLiveData marks the first load as done; only then does an empty
        // slotsByDay mean "no times" rather than "not loaded yet".
        idleUntil { dialog.viewModel.timesLiveData.value != null }
        assertEquals(0, dialog.viewModel.slotsByDay.size)

        // The next-month arrow has to load that month's times as a fresh request.
        dialog.binding.nextButton.tap()
        idleUntil { dialog.viewModel.slotsByDay.isNotEmpty() }
        // The keys are local midnights in epoch seconds, and the 15th is the only day with a slot.
        assertEquals(freeDay.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), dialog.viewModel.slotsByDay.keys.single())
        controller.pause().stop().destroy()
    }
}
