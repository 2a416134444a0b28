/*
 * Logs test users into a local backend, puts them in UserSession and drives the check-in screen
 * under Robolectric, reading its Compose tree through composeTexts and composeNodes. Two tests
 * reach the screen the way the app does: a plain host activity runs NavigationActions, and the
 * test takes the intent that was started and builds CheckInAndTaskActivity from it. The third test
 * waits for MainActivity's own reminder to raise the dialog. Server replies arrive off the main
 * thread, so every wait alternates idling the main looper with short real sleeps until the
 * expected state appears or a wall-clock deadline passes.
 */
package com.dormeren.app.checkin

import android.os.Looper
import androidx.activity.ComponentActivity
import app.format.NumberUtils
import app.navigation.NavigationActions
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.feat.checkin.CheckInAndTaskActivity
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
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
import java.time.Duration
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import app.checkin.DailyCheckInDialog
import com.dormeren.app.R
import com.dormeren.app.tap
import com.dormeren.app.ui.home.MainActivity
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog

/** Daily check-in: the screen the menu opens (NavigationActions 25) checks in and lists the coins, the days and the tasks. */
@RunWith(RobolectricTestRunner::class)
class CheckInScreenTest {
    /**
     * One backend serves the whole class, and each test logs in with its own phone number against
     * it.
     */
    companion object {
        lateinit var server: BackendServer

        /**
         * app.baseUrl is set to the started server's URL before any activity is built, so the
         * app's requests go to it.
         */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * Clears what outlives a test. Koin is stopped so the next app start can start it again. The
     * session user and its stored data are cleared, and pending main-looper work is run.
     */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun theCheckInPageListsTheDaysAndTasks() {
        // logIn returns a map whose guid and token become the session user. Coins is set to 1234
        // so the page's balance can be checked.
        val login = TestBackend.logIn(server, "11999996311")
        UserSession.setCurrentUser(ProfileUser().apply {
            guid = login["guid"] as String; token = login["token"] as String; coins = 1234L
        })
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // NavigationActions only starts an activity through the host. The started intent is
        // therefore taken from the host's shadow and checked to target CheckInAndTaskActivity.
        NavigationActions(host, 25).invoke()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CheckInAndTaskActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(CheckInAndTaskActivity::class.java, intent).setup()
        val view = screen.get().window.decorView
        // The balance is expected in the form NumberUtils gives it, so the check does not depend
        // on the formatter's grouping.
        val expected = listOf(NumberUtils.formatDecimal(1234L), "Day 1", "Invite a friend", "Watch a live room", "Share the app")
        val end = System.currentTimeMillis() + 20_000
        // Repeats until every expected text is present or 20 seconds pass. Each pass advances the
        // main looper by one 16 ms frame and sleeps 5 ms of real time so background replies can
        // post back.
        while (!composeTexts(view).containsAll(expected) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        val shown = composeTexts(view)
        // The failure message is the full list of shown texts, so a timeout shows what the page
        // rendered instead.
        assertTrue(shown.toString(), shown.containsAll(expected))
        screen.destroy()
    }

    /** The page's Invite shares the user's Branch invite link through the chooser (inviteUserCoroutine). */
    @Test fun inviteSharesTheBranchLink() {
        val login = TestBackend.logIn(server, "11999996322")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        NavigationActions(host, 25).invoke()
        val screen = Robolectric.buildActivity(CheckInAndTaskActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val view = screen.get().window.decorView
        // chooser stays null until the screen starts an activity. tapped keeps the Invite click
        // from being repeated once it has happened.
        var chooser: Intent? = null
        var tapped = false
        val end = System.currentTimeMillis() + 30_000
        while (chooser == null && System.currentTimeMillis() < end) {
            // Invite is the node whose only text is "Invite" and that has a click action. While
            // that node has not composed yet, the expression yields false and the next pass looks
            // again.
            if (!tapped) tapped = composeNodes(view).firstOrNull { it.texts() == listOf("Invite") && it.config.getOrNull(SemanticsActions.OnClick) != null }
                ?.let { it.config[SemanticsActions.OnClick].action!!() } ?: false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
            // nextStartedActivity takes the intent off the shadow's queue, so it stays null until
            // the screen starts something.
            chooser = shadowOf(screen.get()).nextStartedActivity
        }
        assertTrue("Invite tapped", tapped)
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        // The shared text sits in the chooser's wrapped intent under EXTRA_INTENT, not on the
        // chooser itself.
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Invite normal user https://bnc.lt/a/"))
        // The link is the text's last word. Its data query parameter is URL-safe Base64 of a JSON
        // object whose userId must equal the logged-in guid.
        val data = android.net.Uri.parse(text.substringAfterLast(' ')).getQueryParameter("data")
        assertEquals(login["guid"], org.json.JSONObject(String(android.util.Base64.decode(data, android.util.Base64.URL_SAFE))).getString("userId"))
        screen.destroy()
    }

    /** Five minutes after MainActivity starts, its reminder (ShowDailyCheckInCoroutine) shows the check-in dialog; its button checks in and closes it. */
    @Test fun startReminderChecksIn() {
        val login = TestBackend.logIn(server, "11999996333")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val reminder = { ShadowDialog.getLatestDialog() as? DailyCheckInDialog }
        val end = System.currentTimeMillis() + 30_000
        // Each pass advances the looper clock by 30 seconds, so the five-minute delay is reached
        // in about ten passes, while the 30 s real-time deadline still bounds the wait.
        while (reminder()?.isShowing != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            Thread.sleep(20)
        }
        val dialog = reminder()!!
        dialog.findViewById<View>(R.id.checkInButton)!!.tap()
        // The check-in goes to the server, so the dialog is awaited until it closes before the
        // server is read. This wait shares the deadline set above.
        while (dialog.isShowing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(dialog.isShowing)
        // The sign-info for this user is read back straight from the server. is_today_sign being
        // true shows the tap reached the server and did not only close the dialog.
        val state = TestBackend.post(server, "task/sign-info", emptyMap(), login["token"] as String)["data"] as Map<*, *>
        assertEquals(true, state["is_today_sign"])
        // Stepping MainActivity through pause, stop and destroy runs its onDestroy before the next
        // test starts.
        main.pause().stop().destroy()
    }
}
