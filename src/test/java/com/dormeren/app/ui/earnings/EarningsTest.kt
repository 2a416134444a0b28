/*
 * Runs the healer side of a booked session against a local backend. One test goes from the menu's
 * earnings row to EarningsActivity and drives the earnings view model's load directly. The other
 * reads the Compose texts that the earnings screen draws. The backend starts once per class, and
 * its URL is set as a system property before any app start; BookedSession creates the client,
 * healer and order on it, and the test signs one side in. After each test the session and its
 * storage are cleared, the main looper is drained and Koin is stopped.
 */
package com.dormeren.app.ui.earnings

import com.dormeren.app.tap
import android.os.Looper
import app.earnings.CreditsActionLambda
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.ui.earnings.entity.Earning
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.order.BookedSession
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import earnings.EarningsViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The menu's earnings row opens the earnings screen; the screen's load action (its view model, as the
 * left-out content would run it) lists what a booked session earned the healer.
 */
@RunWith(RobolectricTestRunner::class)
class EarningsTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        // Queued main-thread work runs while Koin still holds its objects, so none of it reaches
        // the next test.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test fun bookedSessionShowsInTheHealersEarnings() {
        val session = BookedSession(server, "11987000101", "11987000102")
        session.signIn(session.healer)
        // An approved healer (the backend replacement approves none): the menu shows the healer's rows.
        UserSession.setCurrentUser(UserSession.getCurrentUser()!!.apply { asHealer = 1 })

        val menuController = Robolectric.buildActivity(MenuActivity::class.java).setup()
        val menu = menuController.get()
        menu.binding.profileItem5.tap()
        // Under Robolectric the tap only records the started intent; the screen is then built from
        // that same intent.
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(EarningsActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(EarningsActivity::class.java, intent).setup()

        val earnings = get<EarningsViewModel>(EarningsViewModel::class.java)
        // Invokes the earnings load action with 0 on the view model taken from Koin, then waits
        // for isLoading to clear.
        CreditsActionLambda(earnings, 0).invoke()
        idleUntil { !earnings.isLoading.value }
        val earned = earnings.pages.map { it as Earning }
        assertEquals(listOf("Session: Reading"), earned.map { it.actionNote })
        // The single earning points back at the client who booked the session.
        assertEquals(session.client["guid"], earned.single().objUserId)
        assertEquals(false, earnings.hasMore.value)
        screen.pause().stop().destroy()
        menuController.pause().stop().destroy()
    }

    // On screen: the earnings screen's summary card shows the credits earned, and the booked session's earning is
    // listed under the income statement.
    @Test fun earningsScreenListsTheBookedSession() {
        val session = BookedSession(server, "11957000601", "11957000602")
        session.signIn(session.healer)

        val screen = Robolectric.buildActivity(EarningsActivity::class.java).setup()
        val root = screen.get().window.decorView
        // Polls until the Compose tree shows the session's note, which means the earnings list has
        // loaded.
        idleUntil { "Session: Reading" in composeTexts(root) }
        assertEquals(true, screen.get().getString(com.dormeren.app.R.string.income_statement) in composeTexts(root))
        // The amount is formatted with the app's own NumberUtils, so the check matches the
        // screen's number format.
        assertEquals(true, app.format.NumberUtils.formatDecimal(30.0) in composeTexts(root))
        screen.pause().stop().destroy()
    }
}
