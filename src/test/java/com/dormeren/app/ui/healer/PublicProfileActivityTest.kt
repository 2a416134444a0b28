/*
 * Exercises PublicProfileActivity against a local backend with two users logged in there: one is
 * shown and the other is signed in to the app. Each test opens the activity through newInstance,
 * takes PublicProfileFragment by its tag and waits until the binding holds the shown user. It then
 * acts on the follow button or the more menu and checks the result through the backend's own
 * endpoints. idleUntil here advances the main looper's clock by 20 ms a step, so delayed posts
 * also run while the test waits.
 */
package com.dormeren.app.ui.healer

import com.dormeren.app.tap
import android.os.Looper
import app.databinding.UserProfileBinding
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.widget.TextView
import androidx.core.view.allViews
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.ConfirmDialog
import org.robolectric.shadows.ShadowDialog

/** Another user's public profile, opened as Navigator.openPublicProfile opens it; its follow button follows them. */
@RunWith(RobolectricTestRunner::class)
class PublicProfileActivityTest {
    companion object {
        lateinit var backend: BackendServer

        /** Before Robolectric creates App, whose onCreate reads app.baseUrl. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves the clock forward, unlike a plain idle, so posts scheduled with a
            // delay fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun followButtonFollowsTheShownUser() {
        // Only the shown user's guid is kept; the viewer also needs a token, for the session and
        // the later calls.
        val other = TestBackend.logIn(backend, "5550131")["guid"] as String
        val me = TestBackend.logIn(backend, "5550132")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        // The intent Navigator.openPublicProfile starts.
        val intent = PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), other)
        val activity = Robolectric.buildActivity(PublicProfileActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("PublicProfileFragment") as PublicProfileFragment
        val binding = fragment.binding as UserProfileBinding
        idleUntil { binding.user?.guid == other }
        // A frame lays the bound profile out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(activity.getString(R.string.follow), binding.blockButton.text.toString())

        binding.blockButton.tap()
        // Polls until the bound user's hasFollowHim turns true after the tap's request.
        idleUntil { binding.user!!.hasFollowHim }
        // Bindings run now, so the button text reflects the new follow state before it is read.
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.following), binding.blockButton.text.toString())
        // user/peek, asked as the viewer, reports relation_status 1.0 for the followed user.
        val seen = TestBackend.post(backend, "user/peek", mapOf("query_id" to other), me["token"] as String)
        assertEquals(1.0, (seen["data"] as Map<*, *>)["relation_status"])
    }

    /** The more menu lists Share, Block and Report as rows; Block, confirmed, blocks the shown user on the server. */
    @Test
    fun moreMenuOffersBlockAndReportAndBlocksTheShownUser() {
        val other = TestBackend.logIn(backend, "5550133")["guid"] as String
        val me = TestBackend.logIn(backend, "5550134")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        val intent = PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), other)
        val controller = Robolectric.buildActivity(PublicProfileActivity::class.java, intent).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("PublicProfileFragment") as PublicProfileFragment
        val binding = fragment.binding as UserProfileBinding
        idleUntil { binding.user?.guid == other }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        binding.iconTwo.tap()
        val menu = (ShadowDialog.getLatestDialog() as BottomMenuDialog).binding.menuList
        // Waits for all three rows and for the last row's view holder, so every row can be read by
        // position.
        idleUntil { menu.adapter?.itemCount == 3 && menu.findViewHolderForAdapterPosition(2) != null }
        val rows = (0 until 3).map { menu.findViewHolderForAdapterPosition(it)!! }
        // Joins the texts of every TextView in a row with the default comma separator; a row with
        // one label gives just that label.
        val label = { row: androidx.recyclerview.widget.RecyclerView.ViewHolder ->
            row.itemView.allViews.filterIsInstance<TextView>().joinToString { it.text } }
        assertEquals(listOf(R.string.share, R.string.block, R.string.report).map(activity::getString), rows.map(label))

        // Row 1 is Block, in the order asserted above.
        rows[1].itemView.tap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The confirm dialog's button is found by its text among the dialog window's views and
        // then tapped.
        val confirm = activity.getString(R.string.confirm)
        (ShadowDialog.getLatestDialog() as ConfirmDialog).window!!.decorView.allViews
            .first { it is TextView && it.text.toString() == confirm }.tap()
        // Lists the guids on the viewer's first blocklist page; the test waits until that list is
        // exactly the shown user.
        val blocked = { ((TestBackend.post(backend, "block/blocklist", mapOf("page" to "1"), me["token"] as String)["data"] as Map<*, *>)["list"] as List<*>)
            .map { (it as Map<*, *>)["guid"] } }
        idleUntil { blocked() == listOf(other) }
        controller.pause().stop().destroy()
    }
}
