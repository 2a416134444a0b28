/*
 * Creates 21 group sessions for one host, then drives LiveSessionViewModel's paging: showLoading
 * loads the first page and refreshSessions loads the next. Results arrive through the main looper,
 * so idleUntil pumps it until messages reaches the expected size.
 */
package app.live

import android.os.Looper
import app.live.network.ApiHolder
import app.live.network.LiveRoomRepository
import app.live.session.LiveSessionViewModel
import app.live3.GroupSessionType
import app.network.SuccessResult
import com.dormeren.app.ui.live.entity.BroadcastCreateRequest
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The group-session list screen (LiveSessionViewModel): a first page, then the next one appended without repeats. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveSessionsTest {
    /**
     * Returns quietly after 30 seconds instead of failing; the assertions that follow catch a load
     * that never arrived.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theNextPageIsAppendedWithoutRepeats() {
        // install starts a new backend, so only this test's 21 sessions are listed.
        LiveTestSupport.install()
        LiveTestSupport.logIn("11913000001")
        val rooms = LiveRoomRepository()
        val editor = ApiHolder(rooms)
        // 21 is one more than the page size of 20 checked below, so hasMore is true and a second
        // page exists.
        repeat(21) { n ->
            val request = BroadcastCreateRequest().apply {
                channelTitle = "Circle $n"; liveType = GroupSessionType.GROUP_SESSION.code; scheduledTime = 1_900_000_000L
            }
            runBlocking { assertTrue(editor.createLive(request) is SuccessResult) }
        }
        val vm = LiveSessionViewModel(rooms)
        vm.showLoading()
        idleUntil { vm.messages.isNotEmpty() }
        assertEquals(20, vm.messages.size)
        assertTrue(vm.hasMore.value)
        // Loads the next page; the size check and the set comparison show that nothing from page
        // one comes back twice.
        vm.refreshSessions()
        idleUntil { vm.messages.size > 20 }
        val ids = vm.messages.map { (it as SimpleBroadcast).channelId }
        assertTrue(ids.size > 20)
        assertEquals(ids.size, ids.toSet().size)
    }
}
