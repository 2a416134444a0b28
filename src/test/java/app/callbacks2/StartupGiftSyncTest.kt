/*
 * Starts the real main activity against a local backend and waits until its startup work has
 * fetched the gift list, with four gifts stored and gift version 1 saved. One server serves the
 * whole class. After each test, Koin and the user session are cleared, so later classes start
 * fresh.
 */
package app.callbacks2

import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.feat.db.GiftDataBase
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import common.Base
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

/** The start's config work (MainActivityStartupCoroutine from MainActivity.setupViews): a newer app/ini gift_version syncs the gift list. */
@RunWith(RobolectricTestRunner::class)
class StartupGiftSyncTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        // Stopping Koin lets a later test start its own Koin context.
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idles the main looper every 20 ms until done is true or 30 seconds pass, then asserts done,
     * so a timeout fails with "timed out".
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun mainActivityStartSyncsTheGiftList() {
        val login = TestBackend.logIn(server, "11931000001")
        // The session is set before the activity starts, so the startup work runs as this user.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        // No gift list stored yet (the MMKV stand-in and the gift table outlive earlier test classes).
        Base.mmkv.encode("giftVersion", 0)
        GiftDataBase.getInstance().giftDao.deleteAll()

        // setup() drives the activity through create, start and resume, which launches the startup
        // work.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { GiftDataBase.getInstance().giftDao.getList().size == 4 }
        assertEquals(1, Base.mmkv.decodeInt("giftVersion"))
        // Later test classes start screens of their own: this one leaves with its activity.
        controller.pause().stop().destroy()
    }
}
