/*
 * Runs the invite flow against a backend started once for the class. The inviter orders through
 * TestBackend, and the partner is signed in by filling UserSession with a fetched profile.
 * MainActivity is then handed the share entity as a Branch link would hand it. The outcome is
 * checked at the backend: the partner's second bind of the same invite is refused.
 */
package com.dormeren.app.astro

import android.os.Looper
import app.profile.remote.FetchProfileUserCoroutine
import app.profile.remote.ProfileRepository
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.dormeren.app.utils.share.BranchShareEntity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Alleria friend invite: a user orders a reading with a partner invited by link; the partner opens the link in
 * the app (MainActivity's Branch share route) and joins the order, so the invite can't be accepted again.
 */
@RunWith(RobolectricTestRunner::class)
class AlleriaInviteTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun openedInviteLinkJoinsTheOrder() {
        val inviter = TestBackend.logIn(server, "11958150001")
        val order = TestBackend.post(server, "alleria/create-alleria", mapOf("type" to "2", "name" to "Bia"), inviter["token"] as String)
        val orderId = (order["data"] as Map<*, *>)["order_id"] as String

        val login = TestBackend.logIn(server, "11958150002")
        val token = login["token"] as String
        // The session takes the partner's guid and token before the profile is fetched; the
        // fetched profile is then saved over it.
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; this.token = token })
        val repository = ProfileRepository()
        UserSession.saveUser(runBlocking { repository.executeRemote(FetchProfileUserCoroutine(repository)).data })

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().shareBranchEvent(BranchShareEntity("AlleriaShare", feedId = orderId, userId = inviter["guid"] as String), 0)
        // No screen state is waited on: the main looper is run in 16 ms steps for three seconds,
        // giving MainActivity time to route the link and bind the partner.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        val again = TestBackend.post(server, "alleria/bind-invite", mapOf("order_id" to orderId, "inviter" to inviter["guid"] as String), token)
        // The parsed JSON gives numbers as Double, hence 409.0; that code means the link opened
        // above already joined the order.
        assertEquals("second accept of the invite: " + again["message"], 409.0, again["code"])

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
