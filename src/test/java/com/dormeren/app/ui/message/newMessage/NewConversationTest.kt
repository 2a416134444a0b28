/*
 * Follows the new-message entry from the notification screen. One user follows another through the
 * backend, the session is set to the followed user, and NotificationHistoryActivity is built. A
 * ClickDispatcher built from that activity and the value 1 is clicked, and the activity it starts
 * must be NewConversationActivity. That screen's CollectiveMessageViewModel is taken from its
 * ViewModelStore, and sendCollectiveMessage is run to completion; it must return true.
 */
package com.dormeren.app.ui.message.newMessage

import android.os.Looper
import android.view.View
import app.message.collective.CollectiveMessageViewModel
import app.profile.ui.UserSession
import app.ui.callbacks.ClickDispatcher
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.runBlocking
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

/** A new message from its starter: the notification screen's new-message click opens the contact list, whose view model messages all followers. */
@RunWith(RobolectricTestRunner::class)
class NewConversationTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            // Port 0 picks a free port, and the real address is set before any activity is built.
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

    @Test fun newMessageOpensTheContactListAndABulkMessageGoesToFollowers() {
        val me = TestBackend.logIn(server, "11987250001")
        val follower = TestBackend.logIn(server, "11987250002")
        // The follower posts follow/operation under its own token, so me has one follower to
        // message.
        TestBackend.post(server, "follow/operation", mapOf("follow_user_id" to me["guid"] as String, "action" to "1"), follower["token"] as String)
        // The session is set before the screens are built, so they act as me.
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val history = Robolectric.buildActivity(NotificationHistoryActivity::class.java).setup()
        val notifications = history.get()
        // A bare View serves as the click target. The started intent is then read from the
        // notification activity.
        ClickDispatcher(notifications, 1).onClick(View(notifications))
        val intent = shadowOf(notifications).nextStartedActivity
        assertEquals(NewConversationActivity::class.java.name, intent.component!!.className)

        // Built from the exact intent, so the screen gets whatever extras the click put into it.
        val controller = Robolectric.buildActivity(NewConversationActivity::class.java, intent).setup()
        // Runs the screen's startup work, so its view model is in the store.
        shadowOf(Looper.getMainLooper()).idle()
        val store = controller.get().viewModelStore
        // Looks through every model in the ViewModelStore; single() requires exactly one
        // CollectiveMessageViewModel.
        val viewModel = store.keys().mapNotNull { store[it] }.filterIsInstance<CollectiveMessageViewModel>().single()
        // runBlocking waits for the suspend send, and only its Boolean result is checked.
        assertTrue(runBlocking { viewModel.sendCollectiveMessage("Live tonight", true, null, null, null) })
        controller.pause().stop().destroy()
        history.pause().stop().destroy()
    }
}
