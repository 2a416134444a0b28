/*
 * Robolectric tests of the service orders screen and of the healer's schedule, each against a
 * BackendServer shared by the class. A test sets up its order through BookedSession (serviceType 3
 * for report orders, 4 for goods orders), or books the order itself when it needs a set time, then
 * signs in the healer or the client, builds the activity and picks a tab. Every tab is a
 * ServiceOrdersFragment: the tests find the resumed one for the wanted OrderFilter and poll its
 * RecyclerView with idleUntil. They then tap a row button and check the started intent, the row's
 * models or the backend's copy of the order. Activities are finished or destroyed at the end.
 */
package com.dormeren.app.ui.order

import com.dormeren.app.tap
import com.dormeren.app.tapDay
import android.content.ClipboardManager
import android.os.Looper
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import com.dormeren.app.ui.order.entity.Order
import com.drake.brv.utils.models
import app.order.model.OrderFilter
import com.dormeren.app.R
import com.dormeren.app.ui.healer.CreateReportActivity
import com.dormeren.app.ui.reports.ReportOrderDetailsActivity
import app.databinding.OrderItemBinding
import com.drake.brv.BindingAdapter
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
import androidx.databinding.DataBindingUtil
import app.databinding.MainTabBinding
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.home.HomePrivateProfileFragment
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.schedule.ScheduleActivity
import com.dormeren.app.ui.schedule.ScheduleCalendarFragment
import java.time.LocalDate
import java.time.ZoneId

/** The menu's service-orders row opens the healer's orders, whose Scheduled tab lists the session a client booked. */
@RunWith(RobolectricTestRunner::class)
class ServiceOrdersActivityTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** The session's LiveData posts run before the test's main looper goes, so no later test class inherits them. */
    @After fun stopApp() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test fun menuOpensServiceOrdersListingTheBookedSession() {
        val session = BookedSession(server, "11900000001", "11955550102")
        session.signIn(session.healer)

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().visible().get()
        // Robolectric doesn't launch started activities: nextStartedActivity takes the menu's
        // intent off the shadow's queue, and the test builds the activity from that intent itself.
        menu.binding.profileItem12.tap()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(ServiceOrdersActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(ServiceOrdersActivity::class.java, intent).setup().visible().get()
        // The tab with index 1 is Scheduled; the filter in the lookup below is what actually
        // identifies its fragment.
        screen.binding.tabLayout.getTabAt(1)!!.select()
        // This is a lambda so it is evaluated again on every poll. The fragment may only appear
        // after the tab is selected, and several ServiceOrdersFragments exist side by side, so the
        // lookup takes the resumed one with the UPCOMING filter.
        val scheduled = { screen.supportFragmentManager.fragments.filterIsInstance<ServiceOrdersFragment>()
            .firstOrNull { it.statusType == OrderFilter.UPCOMING && it.isResumed } }
        idleUntil { !scheduled()?.binding?.recyclerView?.models.isNullOrEmpty() }
        // single asserts that the Scheduled tab lists exactly the one booked order.
        val order = scheduled()!!.binding.recyclerView.models!!.single() as Order
        assertEquals(session.orderId, order.orderId)
        screen.finish()
        menu.finish()
    }

    /**
     * ServiceOrdersHandler 3: a scheduled report order's create-report button shows (the row's binding shows it for a
     * report or product order of status 2 only) and opens the report screen for that order.
     */
    @Test fun createReportButtonOpensTheReportScreenForTheOrder() {
        val session = BookedSession(server, "11972000101", "11972000102", serviceType = 3)
        session.signIn(session.healer)

        // Built without an intent, unlike the menu test, so the screen opens with its defaults.
        val screen = Robolectric.buildActivity(ServiceOrdersActivity::class.java).setup().visible().get()
        screen.binding.tabLayout.getTabAt(1)!!.select()
        val list = { screen.supportFragmentManager.fragments.filterIsInstance<ServiceOrdersFragment>()
            .firstOrNull { it.statusType == OrderFilter.UPCOMING && it.isResumed }?.binding?.recyclerView }
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        // requireViewById throws if the row has no such view, so a missing button fails right here
        // instead of at a null tap.
        val button = list()!!.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<android.view.View>(R.id.btCreateReport)
        assertEquals(View.VISIBLE, button.visibility)
        button.tap()

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(CreateReportActivity::class.java.name, intent.component!!.className)
        // The report screen receives the order through the kOrderId extra, while the details
        // screen in the next test reads keyOrderId.
        assertEquals(session.orderId, intent.getStringExtra("kOrderId"))
        screen.finish()
    }

    /** A report order the healer completed: its row shows the order's title, and a tap opens its report details (ServiceOrdersHandler 11). */
    @Test fun completedReportRowShowsItsTitleAndOpensItsReport() {
        val session = BookedSession(server, "11983000101", "11983000102", serviceType = 3)
        // The healer's report completes the report order, which puts it on the client's Completed
        // tab.
        session.report("Your reading")
        session.signIn(session.client)

        val screen = Robolectric.buildActivity(ServiceOrdersActivity::class.java).setup().visible().get()
        // The tab with index 2 holds the COMPLETED filter's fragment, which the lookup below
        // matches.
        screen.binding.tabLayout.getTabAt(2)!!.select()
        val list = { screen.supportFragmentManager.fragments.filterIsInstance<ServiceOrdersFragment>()
            .firstOrNull { it.statusType == OrderFilter.COMPLETED && it.isResumed }?.binding?.recyclerView }
        idleUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        val row = list()!!.findViewHolderForAdapterPosition(0) as BindingAdapter.BindingViewHolder
        // For this row, timeText carries the item title "Reading" that BookedSession set in the
        // product config.
        assertEquals("Reading", row.getBinding<OrderItemBinding>().timeText.text.toString())
        row.itemView.tap()

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(ReportOrderDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(session.orderId, intent.getStringExtra("keyOrderId"))
        screen.finish()
    }

    /**
     * ServiceOrdersHandler 6 and MultiCallback 3: a goods order's ship button opens the tracking-number sheet, whose submit ships
     * the order with that number; the client's orders show it on the goods row (item_order_product_goods), whose copy buttons
     * copy the order id and the tracking number (ConfigBlock 10 and 8).
     */
    @Test fun shipButtonShipsTheGoodsOrderWithTheTrackingNumber() {
        val session = BookedSession(server, "11946000101", "11946000102", serviceType = 4)
        session.signIn(session.healer)

        val screen = Robolectric.buildActivity(ServiceOrdersActivity::class.java).setup().visible().get()
        // The goods order is looked up on the ALL tab, which the screen shows first, so no tab is
        // selected.
        val all = { screen.supportFragmentManager.fragments.filterIsInstance<ServiceOrdersFragment>()
            .firstOrNull { it.statusType == OrderFilter.ALL && it.isResumed }?.binding?.recyclerView }
        idleUntil { all()?.findViewHolderForAdapterPosition(0) != null }
        // The list loads twice as it opens (the refresh onViewCreated starts, then onResume's load, the list being still
        // empty); the rows that stay, whose order the ship updates, are the later load's.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(20) }
        all()!!.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.bindTrackingNumber).tap()

        // The tracking sheet is a dialog with Compose content, so its nodes are searched in the
        // dialog window's decor view, not in the activity's.
        val sheet = ShadowDialog.getLatestDialog()
        val nodes = { composeNodes(sheet.window!!.decorView, layout = false) }
        // Waits for a node that accepts SetText, the text field, then types the number by invoking
        // that semantics action directly.
        idleUntil { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("TRK4600"))
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm node is found by its text matching R.string.confirm and is clicked through
        // its OnClick action.
        nodes().first { screen.getString(R.string.confirm) in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // On the All tab a shipped order stays, marked shipped with its tracking number (shipOrderCoroutine).
        idleUntil { (all()?.models?.singleOrNull() as Order?)?.trackingNumber == "TRK4600" }
        // The local model's deliveryStatus is the Int 1. The backend's delivery_status reads as
        // 1.0 because Gson parses JSON numbers as Double.
        assertEquals(1, (all()!!.models!!.single() as Order).deliveryStatus)
        assertFalse(sheet.isShowing)
        assertEquals(1.0, session.order()["delivery_status"])
        assertEquals("TRK4600", session.order()["delivery_num"])
        screen.finish()

        // The same order is then viewed as the client, to check that the tracking number the
        // healer stored reaches the client's goods row.
        session.signIn(session.client)
        val client = Robolectric.buildActivity(OrdersActivity::class.java).setup().visible()
        val orders = (client.get().supportFragmentManager.findFragmentByTag("OrdersFragment") as OrdersFragment).binding.recyclerView
        idleUntil { orders.findViewHolderForAdapterPosition(0) != null }
        val row = orders.findViewHolderForAdapterPosition(0)!!.itemView
        // This is a lambda read after each tap, because each copy button replaces the primary
        // clip.
        val clipboard = { client.get().getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString() }
        row.requireViewById<View>(R.id.copyOrderId).tap()
        assertEquals(session.orderId, clipboard())
        row.requireViewById<View>(R.id.copyDeliveryCode).tap()
        assertEquals("TRK4600", clipboard())
        client.pause().stop().destroy()
    }

    /**
     * The healer's schedule: the profile tab's schedule icon (ProfileClickListener 3) opens ScheduleActivity, whose calendar
     * starts on today (no session); the client taps tomorrow on the calendar, the day of the session booked, and the
     * day's list holds it (order/schedule-list): the day is marked, its row (item_healer_task_list) shows the session's
     * start time and title.
     */
    @Test fun profileTabsScheduleListsTheTappedDaysBookedSession() {
        // book is false so the order can be booked below at a known time instead of the fixed one
        // BookedSession uses.
        val session = BookedSession(server, "11947000101", "11947000102", book = false)
        val tomorrow = LocalDate.now().plusDays(1)
        // Noon tomorrow in the device zone, in epoch seconds, so the row should read 12:00 when
        // shown in that same zone.
        val noon = tomorrow.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        TestBackend.post(server, "order/add-order", mapOf("book_type" to "1", "healer" to session.healer["guid"] as String,
            "meal_id" to session.mealId, "schedule_time" to noon.toString()), session.client["token"] as String)
        val booked = TestBackend.post(server, "order/order-list", mapOf("status" to "0"), session.client["token"] as String)
        // Read from the test's own list call, because session.orderId stayed "" when construction
        // booked nothing.
        val orderId = (((booked["data"] as Map<*, *>)["list"] as List<*>).single() as Map<*, *>)["order_id"] as String
        session.signIn(session.client)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = main.get()
        // The profile icon is bound in the first child of the bottom navigation bar; tapping it
        // brings up the HomePrivateProfileFragment that the next lookup waits for.
        DataBindingUtil.getBinding<MainTabBinding>(activity.binding.mainBottomNavigationBar.getChildAt(0))!!.profileIcon.tap()
        val profile = { activity.supportFragmentManager.fragments.filterIsInstance<HomePrivateProfileFragment>().firstOrNull { it.isResumed } }
        idleUntil { profile() != null }
        // The view named likeIcon is the one that starts ScheduleActivity, as the assert below
        // checks.
        profile()!!.binding!!.likeIcon.tap()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ScheduleActivity::class.java.name, intent.component!!.className)

        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().visible()
        val calendar = schedule.get().supportFragmentManager.fragments.filterIsInstance<ScheduleCalendarFragment>().single()
        val views = calendar.binding
        // loadedMonths non-empty means the first month's load has returned. At that point the day
        // list must be empty, since no session is on today.
        idleUntil { calendar.viewModel.loadedMonths.isNotEmpty() }
        assertEquals(emptyList<Any>(), views.list.models.orEmpty())
        // The month's title and its chevron open the year view and close it.
        views.layer.tap()
        assertTrue(views.calendar.d())
        views.layer.tap()
        assertFalse(views.calendar.d())
        // Tomorrow's cell (turning to its month first).
        if (tomorrow.monthValue != LocalDate.now().monthValue) views.nextButton.tap()
        views.calendar.tapDay(tomorrow)
        idleUntil { !views.list.models.isNullOrEmpty() }
        assertEquals(listOf(orderId), views.list.models!!.map { (it as Order).orderId })
        // The day is marked (the day sets the fragment hands to setSchemeDate), and its row shows the session's time and title.
        assertTrue(calendar.viewModel.markedDays.value!!.any { it.dayTime == tomorrow.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() })
        // Only text that is really on screen counts: views must be shown, laid out with a height
        // and have a visible rect, so hidden or clipped views of the row don't match.
        val shown = { views.list.allViews.filterIsInstance<TextView>().filter { it.isShown && it.height > 0 && it.getGlobalVisibleRect(Rect()) }.map { it.text.toString() }.toList() }
        idleUntil { "12:00" in shown() }
        assertTrue("Reading" in shown())
        schedule.pause().stop().destroy()
        main.pause().stop().destroy()
    }

}
