package com.dormeren.app.ui.live

import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.live.network.ApiHolder
import app.live.network.LiveRoomRepository
import app.live.network.StatusContinuation
import app.live2.loadBroadcastEnd
import app.network.SuccessResult
import app.profile.ui.UserSession
import app.upload.SendGiftContinuation
import app.upload.ServiceHolder
import backend.BackendServer
import com.dormeren.app.feat.gift.entity.SendingGiftRequest
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.live.entity.BroadCastEnd
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.BroadcastCreateRequest
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J53: after the host ends a live, its summary, opened with the live's channel id, reports the audience and the gifts received in it. */
@RunWith(RobolectricTestRunner::class)
class SummaryOfEndedLiveTest {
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
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signIn(user: Map<*, *>) =
        UserSession.setCurrentUser(ProfileUser().apply { guid = user["guid"] as String; token = user["token"] as String })

    private fun setStatus(rooms: LiveRoomRepository, channelId: String, st: Int) = runBlocking {
        rooms.executeForHttpResult { StatusContinuation(rooms, channelId, st)() as HttpResult<*> }
    }

    @Test fun theEndedLiveSummaryReportsItsAudienceAndGifts() {
        val host = TestBackend.logIn(server, "11947000011")
        val viewer = TestBackend.logIn(server, "11947000012")
        val rooms = GlobalContext.get().get<LiveRoomRepository>()

        signIn(host)
        val request = BroadcastCreateRequest().apply { channelTitle = "Moon talk"; liveType = 1; scheduledTime = 1_900_000_000L }
        val id = runBlocking { ((ApiHolder(rooms).createLive(request) as SuccessResult).data as Broadcast).channelId }
        setStatus(rooms, id, 1)

        signIn(viewer)
        TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_50"), viewer["token"] as String)
        runBlocking {
            rooms.enterLive(id, "home")
            SendGiftContinuation(ServiceHolder(), SendingGiftRequest("g4", id, arrayOf(host["guid"] as String), 2))()
        }

        signIn(host)
        setStatus(rooms, id, 2)

        // The completed live order opens the summary with the live's channel id.
        val intent = Intent(RuntimeEnvironment.getApplication(), SummaryOfEndedLiveActivity::class.java).putExtra("keyChannelId", id)
        val screen = Robolectric.buildActivity(SummaryOfEndedLiveActivity::class.java, intent).setup()
        val summary = mutableStateOf<BroadCastEnd?>(null)
        val loading = mutableStateOf(false)
        runBlocking { loadBroadcastEnd(summary, loading, rooms, screen.get().intent.getStringExtra("keyChannelId")!!) }
        assertFalse(loading.value)
        assertEquals(id, summary.value!!.channelId)
        assertEquals(1, summary.value!!.totalAudienceNumber)
        assertEquals(1, summary.value!!.gifts)
        assertEquals(5, summary.value!!.golds)
        screen.destroy()
    }
}
