/*
 * Exercises live rooms against a fresh backend for each test. Hosts schedule lives through
 * ApiHolder; the tests then list, edit, enter, seat mic guests and end them through
 * LiveRoomRepository, LiveListViewModel and GroupSessionViewModel. LiveTestSupport.logIn switches
 * between host, audience and other users, and each call acts as whoever logged in last. View-model
 * loads that post to Dispatchers.Main go through LiveTestSupport.onMain, so the main looper is
 * pumped while they finish. setStatus moves a live along: status 1 lets audience enter and status
 * 2 ends the live.
 */
package app.live

import android.os.Looper
import app.elrotro.LiveListViewModel
import app.live.groupsession.GroupSessionViewModel
import com.dormeren.app.ui.live.entity.BroadcastPager
import com.dormeren.app.ui.live.entity.GroupSessionListRequest
import com.dormeren.app.ui.live.entity.OpUserMicRequest
import app.banner.BannerApiHolder
import app.live.network.ApiHolder
import app.live.network.LiveRoomRepository
import app.live.network.StatusContinuation
import androidx.compose.runtime.mutableStateOf
import app.live2.loadBroadcastEnd
import app.live3.GroupSessionType
import app.live3.VideoLiveType
import app.network.SuccessResult
import com.dormeren.app.ui.live.entity.BroadCastEnd
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.BroadcastCreateRequest
import com.dormeren.app.ui.live.entity.EditLiveRequest
import com.helper.base.network.HttpResult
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

/**
 * Browsing lives, entering a live room, group session details, scheduling or editing a live and the summary after a
 * live, through LiveRoomRepository, ApiHolder and LiveListViewModel against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveRoomsTest {
    private lateinit var rooms: LiveRoomRepository
    /**
     * Wraps the same repository and is the path for creating and editing lives.
     */
    private lateinit var editor: ApiHolder

    @Before
    fun setUp() {
        LiveTestSupport.install()
        rooms = LiveRoomRepository()
        editor = ApiHolder(rooms)
    }

    /** The logged-in host schedules a live of the given type; returns its channel id. */
    private fun schedule(title: String, type: Int = 1): String = runBlocking {
        val request = BroadcastCreateRequest().apply { channelTitle = title; liveType = type; scheduledTime = 1_900_000_000L }
        ((editor.createLive(request) as SuccessResult).data as Broadcast).channelId
    }

    /**
     * Sets the channel's status as the logged-in user; the result is cast to HttpResult for
     * executeForHttpResult and never checked.
     */
    private fun setStatus(channelId: String, st: Int) = runBlocking {
        rooms.executeForHttpResult { StatusContinuation(rooms, channelId, st)() as HttpResult<*> }
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun scheduledLiveIsListedAndItsHostCanRenameIt() {
        LiveTestSupport.logIn("11911000001")
        val id = schedule("Full moon reading")
        runBlocking { editor.editLive(EditLiveRequest(id, "New moon reading")) }
        val vm = LiveListViewModel(rooms, BannerApiHolder())
        // onMain lets the load's main-thread work run, so videoLives is filled by the time it
        // returns.
        LiveTestSupport.onMain { vm.loadList(VideoLiveType.VIDEO_LIVE, forceFresh = true) }
        assertEquals("New moon reading", vm.videoLives.single { it.channelId == id }.title)
    }

    @Test
    fun onlyTheHostEditsALive() {
        LiveTestSupport.logIn("11911000002")
        val id = schedule("Tarot night")
        LiveTestSupport.logIn("11911000003")
        // A second user editing the first user's live gets 403.
        val result = runBlocking { editor.editLive(EditLiveRequest(id, "Mine now")) }
        assertEquals(403, result.code)
    }

    @Test
    fun groupSessionsAreListedApartFromVideoLives() {
        LiveTestSupport.logIn("11911000004")
        val group = schedule("Group meditation", GroupSessionType.GROUP_SESSION.code)
        val video = schedule("Solo show")
        val vm = LiveListViewModel(rooms, BannerApiHolder())
        LiveTestSupport.onMain { vm.loadList(GroupSessionType.GROUP_SESSION, forceFresh = true) }
        val ids = vm.groupSessions.map { it.channelId }
        assertTrue(group in ids)
        assertTrue(video !in ids)
    }

    @Test
    fun aGroupSessionShowsItsDetailsAndIsListed() {
        LiveTestSupport.logIn("11911000009")
        val id = schedule("Healing circle", GroupSessionType.GROUP_SESSION.code)
        val vm = GroupSessionViewModel(rooms, editor)
        // fetchLiveInfo and fetchSessionList return untyped values, cast here to Broadcast and
        // BroadcastPager.
        val details = runBlocking { vm.fetchLiveInfo(id) } as Broadcast
        assertEquals("Healing circle", details.title)
        val page = runBlocking { vm.fetchSessionList(GroupSessionListRequest(null, null, 20)) } as BroadcastPager
        assertTrue(page.list!!.any { it.channelId == id })
    }

    @Test
    fun enteringALiveCountsTheAudienceAndTheSummaryReportsIt() {
        LiveTestSupport.logIn("11911000005")
        val id = schedule("Live astrology")
        setStatus(id, 1)
        LiveTestSupport.logIn("11911000006")
        // Entering as a second user makes audienceCount 1; the host then ends the live with status
        // 2, and the summary still reports that one viewer.
        val entered = runBlocking { rooms.enterLive(id, "home") }
        assertEquals(1, (entered.data as Broadcast).audienceCount)
        LiveTestSupport.logIn("11911000005")
        setStatus(id, 2)
        val summary = mutableStateOf<BroadCastEnd?>(null)
        // loadBroadcastEnd writes its result into the state holder it is given, which is read
        // below.
        runBlocking { loadBroadcastEnd(summary, mutableStateOf(false), rooms, id) }
        assertEquals(1, summary.value!!.totalAudienceNumber)
    }

    @Test
    fun theHostSeatsOnlyAnAudienceMemberWhoAppliedForAMic() {
        LiveTestSupport.logIn("11911000010")
        val id = schedule("Open mic")
        setStatus(id, 1)
        val guest = LiveTestSupport.logIn("11911000011")
        LiveTestSupport.logIn("11911000010")
        // Seating a guest who hasn't asked for a mic is refused with 409; after the guest's mic
        // request the same call returns 200, and the seated guest can then set open_audio.
        assertEquals(409, runBlocking { rooms.opUser(id, guest) }.code)
        LiveTestSupport.logIn("11911000011")
        runBlocking { rooms.sendMicRequest(OpUserMicRequest(id, 1)) }
        LiveTestSupport.logIn("11911000010")
        assertEquals(200, runBlocking { rooms.opUser(id, guest) }.code)
        LiveTestSupport.logIn("11911000011")
        assertEquals(200, runBlocking { rooms.setMuteStatus(id, "open_audio") }.code)
    }

    @Test
    fun anEndedLiveCannotBeEntered() {
        LiveTestSupport.logIn("11911000007")
        val id = schedule("Short show")
        setStatus(id, 1)
        setStatus(id, 2)
        LiveTestSupport.logIn("11911000008")
        // Once status 2 has ended the live, a new viewer entering gets 410.
        assertEquals(410, runBlocking { rooms.enterLive(id, "home") }.code)
    }
}
