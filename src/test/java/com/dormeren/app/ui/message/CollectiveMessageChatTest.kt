package com.dormeren.app.ui.message

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.chat2.OpenImHelper
import app.im.PageLiveData
import app.message.collective.CollectiveMessageViewModel
import app.profile.ui.UserSession
import app.ui.callbacks.ClickDispatcher
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeClick
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.ui.message.newMessage.NewConversationActivity
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.ConversationInfo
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
import java.time.Duration

/**
 * J25: a bulk message a healer sends from the new-message screen reaches the follower's IM as a custom message
 * (a collective message), and the follower's chat with the healer, opened from the messages tab, draws its text.
 */
@RunWith(RobolectricTestRunner::class)
class CollectiveMessageChatTest {
    companion object {
        lateinit var backend: BackendServer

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

    /** The two users of the conversation: the OpenIM stand-in outlives the test class, and the next class's backend gives its users the same ids. */
    private val imUsers = mutableListOf<String>()

    @After
    fun stopApp() {
        // Each side deletes the conversation and its messages from the IM, as a user deletes a conversation.
        val im = OpenImHelper.client
        for ((owner, peer) in listOf(imUsers, imUsers.reversed()).filter { it.size == 2 }) {
            im.login(null, owner, "")
            im.conversationManager.getOneConversation(object : OnBase<ConversationInfo> {
                override fun onSuccess(data: ConversationInfo?) =
                    im.conversationManager.deleteConversationAndDeleteAllMsg(object : OnBase<String> {}, data!!.conversationID)
            }, peer, 1)
        }
        PageLiveData.advanceListeners.clear()
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun aBulkMessageShowsItsTextInTheFollowersChat() {
        val healerLogin = TestBackend.logIn(backend, "5550281")
        val healer = healerLogin["guid"] as String
        TestBackend.post(backend, "user/save-userinfo", mapOf("username" to "Iris Vale"), healerLogin["token"] as String)
        val me = TestBackend.logIn(backend, "5550282")
        imUsers += listOf(me["guid"] as String, healer)

        // The healer writes to the chosen follower from the new-message screen (the notification centre's new-message button).
        UserSession.setCurrentUser(ProfileUser().apply { guid = healer; token = healerLogin["token"] as String })
        val healerCentre = Robolectric.buildActivity(NotificationHistoryActivity::class.java).setup()
        ClickDispatcher(healerCentre.get(), 1).onClick(View(healerCentre.get()))
        val newMessage = Robolectric.buildActivity(NewConversationActivity::class.java, shadowOf(healerCentre.get()).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val store = newMessage.get().viewModelStore
        val bulk = store.keys().mapNotNull { store[it] }.filterIsInstance<CollectiveMessageViewModel>().single()
        assertTrue(runBlocking { bulk.sendCollectiveMessage("Group reading tonight at nine", false, arrayListOf(me["guid"] as String), null, null) })
        newMessage.pause().stop().destroy()
        healerCentre.pause().stop().destroy()

        // The follower opens the messages tab and taps the healer's conversation.
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        OpenImHelper.client.login(OpenImHelper, me["guid"] as String, me["openim_token"] as String)
        val history = Robolectric.buildActivity(NotificationHistoryActivity::class.java).setup()
        val centre = history.get()
        centre.binding.tabLayout.getTabAt(1)!!.view.performClick()
        val tab = { centre.supportFragmentManager.findFragmentByTag("f1") as Fragment? }
        idleUntil { tab()?.view?.let { composeClick(it, "Iris Vale") } == true }
        val opened = shadowOf(centre).nextStartedActivity
        assertEquals(healer, opened.getStringExtra("chatId"))

        // The chat draws the collective message's text.
        val chat = Robolectric.buildActivity(IMChatActivity::class.java, opened).setup()
        idleUntil { "Group reading tonight at nine" in composeTexts(chat.get().window.decorView) }
        chat.pause().stop().destroy()
        history.pause().stop().destroy()
    }
}
