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

/** Daily check-in: the screen the menu opens (NavigationActions 25) checks in and lists the coins, the days and the tasks. */
@RunWith(RobolectricTestRunner::class)
class CheckInScreenTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun theCheckInPageListsTheDaysAndTasks() {
        val login = TestBackend.logIn(server, "11999996311")
        UserSession.setCurrentUser(ProfileUser().apply {
            guid = login["guid"] as String; token = login["token"] as String; coins = 1234L
        })
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        NavigationActions(host, 25).invoke()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CheckInAndTaskActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(CheckInAndTaskActivity::class.java, intent).setup()
        val view = screen.get().window.decorView
        val expected = listOf(NumberUtils.formatDecimal(1234L), "Day index 1", "Invite a friend", "Watch a live room", "Share the app")
        val end = System.currentTimeMillis() + 20_000
        while (!composeTexts(view).containsAll(expected) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        val shown = composeTexts(view)
        assertTrue(shown.toString(), shown.containsAll(expected))
        screen.destroy()
    }
}
