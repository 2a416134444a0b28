package app.notification

import android.os.Looper
import app.message.MarkReadWriter
import app.message.NotificationServiceHolder
import app.network.api.UserApiRepository
import com.dormeren.app.pay.TestBackend
import invitation.InvitationRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationCentreTest {
    private lateinit var server: backend.BackendServer

    private lateinit var myId: String

    @Before fun setUp() {
        server = backend.BackendServer.start(0)
        System.setProperty("app.baseUrl", server.url())
        val me = TestBackend.logIn(server, "11999990000")
        myId = me["guid"] as String
        TestBackend.install(server) { me["token"] as String }
    }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    private fun unread(vm: NotificationViewModel): Int? {
        vm.unreadCount.value = -1
        vm.refreshData()
        val end = System.currentTimeMillis() + 10_000
        while (vm.unreadCount.value == -1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.unreadCount.value
    }

    // J23: a new follower shows in the list and the badge, is followed back from it, and reading clears the badge.
    @Test fun followerNotificationListedFollowedBackAndRead() = runBlocking {
        val fan = TestBackend.logIn(server, "11999992222")
        TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to myId, "action" to "1"), fan["token"] as String)

        val holder = NotificationServiceHolder()
        val badge = NotificationViewModel(holder, UserApiRepository(), InvitationRepository(UserApiRepository()))
        assertEquals(1, unread(badge))

        val list = NotificationListViewModel(holder)
        list.refresh()
        val n = list.notifications.single()
        assertEquals(fan["guid"], n.fromUid)
        assertEquals("started following you", n.title)

        list.applyFollowChange(n)
        assertEquals(5, list.notifications.single().relationStatus)
        list.refresh()
        assertEquals(5, list.notifications.single().relationStatus)

        assertTrue(holder.executeForHttpResult(MarkReadWriter(holder, emptyList(), true)).resultOk())
        assertEquals(0, unread(badge))
    }
}
