/*
 * Checks scheduling a live from the live editor. A plain ComponentActivity hosts
 * AlleriaNavigationListener, and confirming the listener must start EditLiveActivity. The editor
 * is then set up from that intent, filled in through its data binding and submitted with its only
 * button. Each test waits until the editor finishes and then reads the host's lives from
 * broadcast/list. The cover test also installs TestCamera, so that a photo with known bytes is
 * uploaded and can be compared byte for byte with the stored cover.
 */
package com.dormeren.app.ui.live.edit

import com.dormeren.app.tap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatButton
import app.callbacks2.AlleriaNavigationListener
import app.ui.dialog.BottomMenuDialog
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.media.TestCamera
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import java.net.URL
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog

/** The schedule-a-live notice opens the live editor; a titled live submitted there is the host's on the server, and the editor closes. */
@RunWith(RobolectricTestRunner::class)
class EditLiveTest {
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
        // Signs out and clears storage so the next test does not start as this host.
        UserSession.getStorage().clearAll()
        // Drains the main-thread work that the teardown posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls up to 30 s of wall time, advancing the looper 20 ms and sleeping 20 ms per round, then
     * asserts so a timeout fails the test.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Depth-first list of every AppCompatButton under v, in child order; any other leaf view adds
     * nothing.
     */
    private fun buttons(v: View): List<AppCompatButton> = when (v) {
        is AppCompatButton -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun submittedLiveIsScheduledForTheHost() {
        val host = TestBackend.logIn(server, "11916000001")
        val token = host["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = host["guid"] as String; this.token = token })

        val notice = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Confirming the notice must start the editor; the assert below checks which activity it
        // started.
        AlleriaNavigationListener(notice, 1).onConfirm(true)
        val intent = shadowOf(notice).nextStartedActivity
        assertEquals(EditLiveActivity::class.java.name, intent.component!!.className)

        val editor = Robolectric.buildActivity(EditLiveActivity::class.java, intent).setup().get()
        val fragment = editor.supportFragmentManager.findFragmentByTag("EditLiveFragment") as EditLiveFragment
        // Flushes the data binding, so the bound views hold their values before the test writes to
        // them.
        fragment.binding.executePendingBindings()
        fragment.binding.inputTwo.setText("Eclipse reading")
        // single() fails if the editor shows no button or more than one, so the submit is never
        // ambiguous.
        buttons(fragment.binding.root).single().tap()

        idleUntil { editor.isFinishing }
        val lives = (TestBackend.post(server, "broadcast/list", mapOf("query_id" to host["guid"] as String), token)
            ["data"] as Map<*, *>)["list"] as List<*>
        // Exactly one live, with the entered title, so the submit created no duplicate.
        assertEquals(listOf("Eclipse reading"), lives.map { (it as Map<*, *>)["title"] })
    }

    /** The cover: a tap on the cover frame offers the camera; the photo it takes is uploaded and becomes the scheduled live's cover. */
    @Test fun coverTakenWithTheCameraIsTheLivesCover() {
        val host = TestBackend.logIn(server, "11993000001")
        val token = host["token"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = host["guid"] as String; this.token = token })
        // Installed before the editor opens, so the cover picker reaches the test camera.
        TestCamera.install()

        val notice = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AlleriaNavigationListener(notice, 1).onConfirm(true)
        val editor = Robolectric.buildActivity(EditLiveActivity::class.java, shadowOf(notice).nextStartedActivity).setup().get()
        val fragment = editor.supportFragmentManager.findFragmentByTag("EditLiveFragment") as EditLiveFragment
        fragment.binding.executePendingBindings()
        fragment.binding.rootFrame.tap()
        // Runs the tap's work, so the cover menu dialog is showing before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = (ShadowDialog.getLatestDialog() as BottomMenuDialog).binding.menuList
        // Picks the camera from the menu and returns these four bytes as the photo; idleUntil is
        // passed in so the camera helper can wait the same way.
        TestCamera.takePhoto(editor, menu, byteArrayOf(5, 6, 7, 8), ::idleUntil)
        // The submit must wait until the view model holds the chosen cover, or the live would be
        // sent without one.
        idleUntil { fragment.viewModel.selectedCover.value != null }

        fragment.binding.inputTwo.setText("Cover reading")
        buttons(fragment.binding.root).single().tap()
        idleUntil { editor.isFinishing }
        val live = ((TestBackend.post(server, "broadcast/list", mapOf("query_id" to host["guid"] as String), token)
            ["data"] as Map<*, *>)["list"] as List<*>).single() as Map<*, *>
        assertEquals("Cover reading", live["title"])
        // Downloads the stored cover and compares it with the photo's bytes, so the upload kept
        // the image unchanged.
        assertEquals(listOf<Byte>(5, 6, 7, 8), URL(live["cover_image"] as String).readBytes().toList())
    }
}
