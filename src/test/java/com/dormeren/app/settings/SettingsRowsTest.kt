/*
 * Covers the settings screen's rows under Robolectric. Each test starts its own BackendServer,
 * signs a user in and builds SettingsActivity. It finds SettingsFragment inside its host
 * fragment's child manager, taps a row and checks what followed. The account row swaps in
 * AccountFragment, and the clear-cache row runs its dialog until the seeded cache files are gone.
 * The about and terms rows start other activities, which are read back with nextStartedActivity.
 */
package com.dormeren.app.settings

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.media2.MediaCache
import app.profile.ui.UserSession
import app.settings.actions.CacheClearDialog
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.about.AboutUsActivity
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.WebViewActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings screen's rows: those SettingsClickListener serves (the account screen, clear cache) and the graph's. */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {
    private lateinit var server: BackendServer

    @Before fun startBackend() {
        server = BackendServer.start(0)
        System.setProperty("app.baseUrl", server.url())
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        server.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun accountRowOpensTheAccountScreenWithTheSignedInPhone() {
        val login = TestBackend.logIn(server, "11929000002")
        // The phone is set only in the session; the account screen must show it from there.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String; cellphone = "11929000002" })
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentByTag("")!!.childFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment

        fragment.binding.accountRow.tap()
        shadowOf(Looper.getMainLooper()).idle()

        val account = settings.supportFragmentManager.findFragmentByTag("AccountFragment") as AccountFragment
        // The settings fragment is hidden rather than removed when the account page is shown.
        assertTrue(fragment.isHidden)
        assertTrue(account.requireView().findViewById<TextView>(R.id.phoneRow)!!.text.contains("11929000002"))
    }

    /** Clear cache: the row's dialog empties the cache folders off the main thread, then can be closed. */
    @Test fun clearCacheRowEmptiesTheCacheFoldersAndClosesWhenDone() {
        val login = TestBackend.logIn(server, "11929000001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentByTag("")!!.childFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
        // Two 300,000-byte files are written into the cache folders MediaCache names, creating the
        // folders first, so the dialog has something to delete.
        val pdf = File(MediaCache.orderPdfDir(), "order.pdf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(300_000)) }
        val video = File(MediaCache.videoCache2Path(), "clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(300_000)) }

        fragment.binding.clearCacheRow.tap()
        // The tap opens the dialog straight away, so it is the newest one ShadowDialog has seen.
        val dialog = ShadowDialog.getLatestDialog() as CacheClearDialog
        val until = System.currentTimeMillis() + 30_000
        // Loops while either file exists or the dialog still reports running. Each pass sleeps 50
        // ms for the worker and advances the looper 50 ms for its posted result, for up to 30 s.
        while ((pdf.exists() || video.exists() || dialog.running) && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        assertFalse(pdf.exists())
        assertFalse(video.exists())
        // Once the work is done the dialog shows its title, and its left icon dismisses it.
        assertEquals(View.VISIBLE, dialog.binding.title.visibility)
        dialog.binding.leftIcon.tap()
        assertFalse(dialog.isShowing)
    }

    /** The about-us and terms rows go through the settings graph: each starts its screen, the terms with its page. */
    @Test fun aboutUsAndTermsRowsStartTheirScreens() {
        val login = TestBackend.logIn(server, "11943000001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentByTag("")!!.childFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment

        // In this binding, container is the about-us row and bottomRow is the terms row.
        fragment.binding.container.tap()
        assertEquals(AboutUsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        fragment.binding.bottomRow.tap()
        val terms = shadowOf(settings).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, terms.component!!.className)
        // The terms page reaches WebViewActivity as the k_url extra.
        assertEquals("https://api.service.example/terms-use.html", terms.getStringExtra("k_url"))
    }
}
