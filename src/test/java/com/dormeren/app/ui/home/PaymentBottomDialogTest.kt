/*
 * Drives the payment sheet under Robolectric against a backend server started once for the class,
 * whose URL goes into the app.baseUrl system property. Each test uses BookedSession to make a
 * healer and a client, and opens the sheet over the healer's profile, either directly or through
 * the booking sheet. It waits until the client's 50 credits have loaded, ticks the sheet's
 * checkbox and taps its select button. It then reads the client's order list and user info back
 * from the server to check what was booked and what it cost. After each test the session is
 * cleared, the main looper drained and Koin stopped, in that order.
 */
package com.dormeren.app.ui.home

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.booking2.HealingViewModel
import app.callbacks2.ItemDiffCallback
import app.databinding.ItemPlanBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.order.BookedSession
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import com.dormeren.app.ui.order.entity.AddOrderRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import app.order.actions.ConfirmDialog
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/**
 * On a healer's profile the client pays a 1:1 session in the payment sheet (PaymentBottomDialog) with the
 * credits they hold; the sheet's callback books it as the booking screen's action (BookSessionContinuation) does,
 * through HealingViewModel; the booking sheet's one-on-one page (HealerPageContent) opens it with that callback.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentBottomDialogTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            // Port 0 lets the server take any free port. The property is set before any activity
            // is built, so every screen in the class talks to this server.
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        /**
         * Stops the server once every test of the class has run.
         */
        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** The session's LiveData posts run before the test's main looper goes, so no later test class inherits them. */
    @After fun stopApp() {
        // Signs the client out first, so nothing that runs below acts for the last test's account.
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        // Koin is stopped last, after the looper has run whatever the session changes posted.
        stopKoin()
    }

    @Test fun paySheetBooksTheSessionWithTheClientsCredits() {
        // With book = false no order is made here, so the one order the list holds at the end is
        // the one the sheet books.
        val offer = BookedSession(server, "11955550501", "11955550502", book = false)
        offer.signIn(offer.client)
        val healer = offer.healer["guid"] as String

        val profile = Robolectric.buildActivity(PublicProfileActivity::class.java,
            PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), healer)).setup().visible().get()
        // The profile's own HealingViewModel, taken from Koin, does the booking, as the profile
        // screen would.
        val healing = profile.getViewModel<HealingViewModel>()
        // The sheet is priced at "30" credits: paying takes the client from 50 to 20, as the last
        // assertion checks.
        val sheet = ItemDiffCallback.newInstance(3, 1, "Reading", "Healer", "30", true)
        // The callback gets the coupon picked in the sheet; couponId is null when none is picked,
        // and the order is a 1:1 session (bookType "1") of the offer's service.
        sheet.dialogState = { coupon ->
            healing.bookSession(AddOrderRequest(bookType = "1", healer = healer, sessionItemPriceId = offer.mealId,
                scheduleTime = 1_900_000_000, couponId = coupon?.couponId, eventFrom = "profile"), null)
        }
        sheet.showNow(profile.supportFragmentManager, "PaymentBottomDialog")
        val views = sheet.binding as ItemPlanBinding
        // Paying needs the balance loaded, so the wait ends only when the session's credits
        // LiveData reads 50.0. The idle after it lets the sheet show that balance.
        idleUntil { UserSession.creditsLiveData.value == 50.0 }
        shadowOf(Looper.getMainLooper()).idle()
        // Ticked as a user would, before select is tapped.
        views.checkBox.isChecked = true
        views.selectButton.tap()

        // Waits for the sheet to leave the fragment manager before the server is read.
        idleUntil { !sheet.isAdded }
        // Asks the server for the client's orders with status "0". single() fails the test unless
        // exactly one comes back.
        val order = TestBackend.post(server, "order/order-list", mapOf("status" to "0"), offer.client["token"] as String)
        val booked = ((order["data"] as Map<*, *>)["list"] as List<*>).single() as Map<*, *>
        assertEquals(healer, booked["healer"])
        val me = TestBackend.post(server, "user/get-userinfo", emptyMap(), offer.client["token"] as String)["data"] as Map<*, *>
        // 50 credits less the sheet's 30 leaves 20.
        assertEquals(20.0, me["u_cash"])
        profile.finish()
    }

    /**
     * The sheet's Recharge opens the top-up sheet (PaymentDialogClickListener 0), its Exchange the coin exchange
     * (showCheckInDialog 2), which tells a client without coins that they are short.
     */
    @Test fun paySheetsRechargeAndExchangeOpenTheirSheets() {
        // Each test logs in its own pair of accounts, none of which another test in this class
        // uses.
        val offer = BookedSession(server, "11955550601", "11955550602", book = false)
        offer.signIn(offer.client)
        val profile = Robolectric.buildActivity(PublicProfileActivity::class.java,
            PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), offer.healer["guid"] as String)).setup().visible().get()
        // No callback is set: this test taps only Recharge and Exchange, never select.
        val sheet = ItemDiffCallback.newInstance(3, 1, "Reading", "Healer", "30", true)
        sheet.showNow(profile.supportFragmentManager, "PaymentBottomDialog")
        // Lets the sheet bind and lay out before its views are tapped.
        shadowOf(Looper.getMainLooper()).idle()
        val views = sheet.binding as ItemPlanBinding
        // bonusText acts as Recharge: tapping it adds a fragment tagged TopUpStarsDialog.
        views.bonusText.tap()
        assertNotNull(profile.supportFragmentManager.findFragmentByTag("TopUpStarsDialog"))
        // priceText acts as Exchange. A client without coins gets a ConfirmDialog, which is the
        // latest dialog Robolectric recorded.
        views.priceText.tap()
        assertTrue(ShadowDialog.getLatestDialog() is ConfirmDialog)
        profile.finish()
    }

    private fun text(node: SemanticsNode) = node.texts().joinToString()

    /** Whether [node] lies across [view]'s width: the sheet's other page, composed beside the shown one, doesn't show. */
    private fun shown(view: View, node: SemanticsNode) = node.boundsInRoot.let { it.left < view.width && it.right > 0 }

    /** Taps the first clickable node of [view] whose text [matches], once it shows (the page scrolls down to it, as a user scrolls). */
    private fun tap(view: View, matches: (String) -> Boolean): String {
        // Looked up afresh on each call, because the tree changes as the page recomposes. A node
        // must also have an OnClick action, so plain labels with the same text are passed over.
        val find = { composeNodes(view).firstOrNull { shown(view, it) && matches(text(it)) && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        // Scrolls the first shown scrollable node 100 px down. It does nothing when no shown node
        // can scroll.
        val scroll = { composeNodes(view).firstOrNull { shown(view, it) && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            ?.config?.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f) }
        // Because of ||, scroll runs only on rounds when find comes up empty. let { false }
        // discards its result, so the wait ends on find alone, and each failed round scrolls
        // further down.
        idleUntil { find() != null || scroll().let { false } }
        val node = find()!!
        // Invokes the click action directly instead of sending touch events.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the tapped text, so the caller can compare it with the order, as with the picked
        // time below.
        return text(node)
    }

    // Through the booking sheet: the healer profile's Book button opens the sheet on its one-on-one page,
    // where the client picks the service's price, a free day and time, and pays it in the payment sheet.
    @Test fun oneOnOnePageBooksThePickedTime() {
        val offer = BookedSession(server, "11900000001", "11957000502", book = false)
        // From 23:00 on, today's last slot (23:00 to 23:30) has begun, so the test uses the next
        // day instead.
        val freeDay = LocalDate.now().let { if (LocalTime.now().hour < 23) it else it.plusDays(1) }
        // Makes one half-hour slot per hour of the day. For example, slot 9 runs from 32400 to
        // 34200 seconds after midnight, which is 09:00 to 09:30.
        val slots = (0 until 24).joinToString(",") { """{"from_time":${it * 3600},"till_time":${it * 3600 + 1800}}""" }
        // start_date is the free day's midnight in epoch seconds in the device's zone. The booked
        // time is read back in the same zone below.
        offer.postJson("healer/set-available-times", """{"start_date":${freeDay.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()},"frequency_type":0,
                "interval_value":1,"frequency_value":[],"time_slot_list":[$slots]}""", offer.healer)
        val healer = offer.healer["guid"] as String
        val (controller, sheet) = offer.openBookingSheet()
        val profile = controller.get()
        val page = sheet.requireView()
        // The sheet opens on Products for a healer the app config lists as selling goods (HealerSheet.shownHealerIds).
        tap(page) { it == profile.getString(R.string.one_on_one) }
        // Picks the service's price row: its texts joined start with the service title and end
        // with its credit label.
        tap(page) { it.startsWith("Reading") && it.endsWith("Credit count") }
        // The day is matched in the same weekday, month and day pattern the page's day row is
        // expected to show.
        tap(page) { it == freeDay.format(DateTimeFormatter.ofPattern("EEE, MMM d")) }
        // The first shown clickable text of the form HH:mm is a free time. Its text is kept to
        // compare with the booked order.
        val picked = tap(page) { Regex("\\d\\d:\\d\\d").matches(it) }
        tap(page) { it == profile.getString(R.string.buy) }

        // Buy shows the payment sheet under the same tag the first test uses.
        val pay = profile.supportFragmentManager.findFragmentByTag("PaymentBottomDialog") as PaymentBottomDialog
        val views = pay.binding as ItemPlanBinding
        idleUntil { UserSession.creditsLiveData.value == 50.0 }
        views.checkBox.isChecked = true
        views.selectButton.tap()
        idleUntil { !pay.isAdded }
        val order = TestBackend.post(server, "order/order-list", mapOf("status" to "0"), offer.client["token"] as String)
        val booked = ((order["data"] as Map<*, *>)["list"] as List<*>).single() as Map<*, *>
        assertEquals(healer, booked["healer"])
        // schedule_time is in epoch seconds. Read in the system zone, it must fall on the free day
        // at the picked HH:mm.
        val time = Instant.ofEpochSecond((booked["schedule_time"] as Number).toLong()).atZone(ZoneId.systemDefault())
        assertEquals(freeDay, time.toLocalDate())
        assertEquals(picked, time.format(DateTimeFormatter.ofPattern("HH:mm")))
        // Dismisses the booking sheet and takes the activity down its lifecycle, so neither
        // outlives the test.
        sheet.dismissAllowingStateLoss()
        controller.pause().stop().destroy()
    }
}
