/*
 * Tests the notification centre against a local backend: one test drives the view models directly,
 * and the other opens the notification screen under App. setUp starts the server, logs a user in
 * and installs that user's token, so requests the app code makes go out as that user. A second
 * login plays the follower. Both tests wait for asynchronous loads by polling while they idle the
 * Robolectric main looper, whose queued work runs only when a test idles it.
 */
package app.notification

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.message.MarkReadWriter
import app.message.NotificationServiceHolder
import app.network.api.UserApiRepository
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import invitation.InvitationRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationCentreTest {
    private lateinit var server: backend.BackendServer

    private lateinit var myId: String
    private lateinit var myToken: String

    @Before fun setUp() {
        // Port 0 is passed to BackendServer.start, and the URL it reports goes into app.baseUrl
        // before the test builds any repository.
        server = backend.BackendServer.start(0)
        System.setProperty("app.baseUrl", server.url())
        val me = TestBackend.logIn(server, "11999990000")
        myId = me["guid"] as String
        myToken = me["token"] as String
        // The lambda supplies the installed token and always returns the first login's token, so
        // the follower's own call passes its token explicitly.
        TestBackend.install(server) { me["token"] as String }
    }
    /** The notification tab's test starts App (Koin) and composes: its last frames run, then Koin stops. */
    @After fun tearDown() {
        server.stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        stopKoin()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets unreadCount to -1 as a marker, refreshes, then polls for up to 30 s until a result
     * replaces the marker; on timeout it returns -1 and the caller's equality check fails.
     */
    private fun unread(vm: NotificationViewModel): Int? {
        vm.unreadCount.value = -1
        vm.refreshData()
        val end = System.currentTimeMillis() + 30_000
        while (vm.unreadCount.value == -1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.unreadCount.value
    }

    // A new follower shows in the list and the badge, is followed back from it, and reading clears the badge.
    @Test fun followerNotificationListedFollowedBackAndRead() = runBlocking {
        val fan = TestBackend.logIn(server, "11999992222")
        // The follower's token sends action "1" for myId, so the resulting notification is
        // addressed to this user.
        TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to myId, "action" to "1"), fan["token"] as String)

        val holder = NotificationServiceHolder()
        val badge = NotificationViewModel(holder, UserApiRepository(), InvitationRepository(UserApiRepository()))
        // Exactly one unread notification is expected: the follow.
        assertEquals(1, unread(badge))

        val list = NotificationListViewModel(holder)
        list.refresh()
        val n = list.notifications.single()
        assertEquals(fan["guid"], n.fromUid)
        assertEquals("started following you", n.title)

        // applyFollowChange follows the sender back; relationStatus 5 is expected both in memory
        // and after a fresh refresh, which shows the server stored it.
        list.applyFollowChange(n)
        assertEquals(5, list.notifications.single().relationStatus)
        list.refresh()
        assertEquals(5, list.notifications.single().relationStatus)

        // Runs MarkReadWriter through the same holder with an empty list and true; afterwards the
        // badge must read 0.
        assertTrue(holder.executeForHttpResult(MarkReadWriter(holder, emptyList(), true)).resultOk())
        assertEquals(0, unread(badge))
    }

    /** The tab's Compose content sits in a ViewPager2 page, which Robolectric lays out but never draws (where Compose
     * measures a changed lazy list): it is measured and laid out, as Compose's test rule does before reading semantics. */
    private fun nodes(activity: NotificationHistoryActivity) = composeNodes(activity.window.decorView)

    /** Runs frames (16 ms of the main looper's clock at a time) until [done] holds, for up to 10 s of real time. */
    private fun framesUntil(shown: () -> String, done: () -> Boolean) {
        // The deadline is 30 s of wall-clock time; each pass advances the looper clock by 16 ms
        // and sleeps 5 ms so background threads can deliver.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out; shown: " + shown(), done())
    }

    // From the bell: the notification screen's first tab lists the notifications and marks them read; a row's
    // Follow follows the sender back.
    @Config(application = App::class)
    @Test fun notificationTabListsMarksReadAndFollowsBack() {
        val fan = TestBackend.logIn(server, "11928000001")
        TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to myId, "action" to "1"), fan["token"] as String)
        // setup() runs create, start and resume; the first frames then come from framesUntil.
        val history = Robolectric.buildActivity(NotificationHistoryActivity::class.java).setup()
        val activity = history.get()
        val shown = { nodes(activity).flatMap { it.texts() }.toString() }
        framesUntil(shown) { nodes(activity).any { "started following you" in it.texts() } }
        // Reads the unread count straight from the server; it is compared with 0.0, the Double
        // held in the decoded map.
        val unread = { (TestBackend.post(server, "notification/get-unread-number", emptyMap(), myToken)["data"] as Map<*, *>)["unread_num"] }
        framesUntil({ unread().toString() }) { unread() == 0.0 }

        val follow = activity.getString(R.string.follow)
        // The first node carrying the Follow label and a click action is clicked through its
        // semantics action, since nothing is drawn to tap.
        nodes(activity).first { follow in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        framesUntil(shown) { nodes(activity).any { activity.getString(R.string.following) in it.texts() } }
        // The activity is destroyed while Koin is still running; tearDown stops Koin only after
        // that.
        history.pause().stop().destroy()
    }
}
