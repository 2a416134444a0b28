/*
 * Checks, with the real App under Robolectric, that a home banner routed by page 12 starts the
 * gallery and that the media previewer finishes at once when it has no media. One backend on a
 * free port is started for the whole class, and its url is set as a system property before any
 * activity starts the app. After each test, stopApp undoes global state by stopping Koin, clearing
 * the session user and its storage, and idling the main looper. The test logs in through the
 * backend and installs the session user before building MainActivity, so the banner click has a
 * live activity to start from.
 */
package com.dormeren.app.ui

import android.os.Looper
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.App
import com.dormeren.app.feat.mediaPreviewer.PreviewMediaActivity2
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.entity.BannerCustom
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

/** The gallery banner opens the gallery; the previewer closes with nothing to show (a photo's tap is PostDetailTest's). */
@RunWith(RobolectricTestRunner::class)
class GalleryPreviewTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            // Port 0 lets the server choose a free port, which is read back through url().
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

    @Test fun galleryBannerOpensTheGalleryAndAnEmptyPreviewCloses() {
        val login = TestBackend.logIn(server, "11947000002")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()

        // What the home banner pager's click calls: a banner routed by page (link type 2), page 12.
        App.mainActivityRef!!.get()!!.handleBannerClick(BannerCustom(linkType = 2, linkPage = 12))
        // nextStartedActivity removes the intent from the shadow's queue as it returns it, so each
        // started intent can be read only once.
        val gallery = shadowOf(main).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        // The gallery is built from that intent and destroyed straight away; the test checks only
        // that the gallery starts.
        Robolectric.buildActivity(GalleryActivity::class.java, gallery).setup().destroy()

        // A preview opened with no media closes (a photo's tap is PostDetailTest's).
        val empty = Robolectric.buildActivity(PreviewMediaActivity2::class.java).setup()
        // isFinishing is already true after setup, which means the previewer called finish once it
        // found nothing to show.
        assertTrue(empty.get().isFinishing)
        empty.destroy()
        // MainActivity.onDestroy clears App.mainActivityRef, which later test classes in this sandbox read.
        mainScreen.destroy()
    }
}
