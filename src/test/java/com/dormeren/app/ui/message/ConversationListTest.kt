/*
 * Drives the app against a local backend started once for the class. Two users log in, and the
 * healer sends a text to the other user through the shared OpenIM client. The app session and IM
 * login then switch to that user, so the app reads the conversation from their side. The test taps
 * the healing tab's bell in MainActivity to reach the notification centre, then opens its messages
 * tab. It waits for the Compose row and checks the intent that the row's tap starts. idleUntil
 * moves the Robolectric main looper and real time on together, because IM and HTTP replies arrive
 * on other threads.
 */
package com.dormeren.app.ui.message

import com.dormeren.app.tap
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.chat2.OpenImHelper
import app.databinding.MainTabBinding
import app.im.PageLiveData
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeClick
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.v2.healing.HealingFragment
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.OfflinePushInfo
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The notification centre's messages tab lists the user's IM conversations: one a healer opened with a text
 * shows the healer's name and that text, and a tap opens the chat with them.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {
    /**
     * Holds the backend for the life of the class, so every test in it talks to the same server.
     */
    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Port 0 lets the server take any free port. The real address goes into app.baseUrl in
            // @BeforeClass, ahead of every activity the test builds.
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.url())
        }

        /**
         * Stops the server once, after the last test of the class.
         */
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
        // Pairs the users both ways, (me, healer) and (healer, me), so each side signs in and
        // deletes its own copy. The size filter skips both passes when a test failed before it
        // filled imUsers.
        for ((owner, peer) in listOf(imUsers, imUsers.reversed()).filter { it.size == 2 }) {
            // Signs in as the owner, so the lookup below returns the owner's copy of the
            // conversation.
            im.login(null, owner, "")
            // Looks up the conversation with peer, using type 1 as the chat intent does, and
            // deletes it and its messages in the success callback. The empty OnBase ignores the
            // delete's result.
            im.conversationManager.getOneConversation(object : OnBase<ConversationInfo> {
                override fun onSuccess(data: ConversationInfo?) =
                    im.conversationManager.deleteConversationAndDeleteAllMsg(object : OnBase<String> {}, data!!.conversationID)
            }, peer, 1)
        }
        // Listeners that the screens added to the global PageLiveData would otherwise carry into
        // the next test.
        PageLiveData.advanceListeners.clear()
        // Closes the global Koin context the app started, which would otherwise outlive the test.
        stopKoin()
        UserSession.setCurrentUser(null)
        // Clears the stored session data as well as the in-memory current user.
        UserSession.getStorage().clearAll()
        // Runs whatever the teardown posted to the main looper while the test is still in charge
        // of it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls done, moving the main looper's clock on 20 ms and sleeping 20 ms of real time per
     * step, so both posted UI work and background replies get to run. After 30 s of real time the
     * loop stops. The last assert calls done once more, so a condition met on the final step still
     * passes.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun messagesTabListsAReceivedConversationAndOpensItsChat() {
        // logIn returns the server's login reply as a map; its guid, token and openim_token are
        // read below.
        val healerLogin = TestBackend.logIn(backend, "5550261")
        val healer = healerLogin["guid"] as String
        // Gives the healer the display name that the conversation row must show.
        TestBackend.post(backend, "user/save-userinfo", mapOf("username" to "Mira Stone"), healerLogin["token"] as String)
        val me = TestBackend.logIn(backend, "5550262")
        // Recorded as (me, healer) before any IM step, so stopApp can delete the conversation even
        // if a later assert fails.
        imUsers += listOf(me["guid"] as String, healer)
        // The healer wrote first, signed into the IM as the healer.
        val im = OpenImHelper.client
        // The shared client is signed in as the healer for the send and switched to me only
        // afterwards.
        im.login(OpenImHelper, healer, healerLogin["openim_token"] as String)
        im.messageManager.sendMessage(object : OnMsgSendCallback {}, im.messageManager.createTextMessage("Are you free on Friday?"),
            me["guid"] as String, null, OfflinePushInfo())
        // The app session is set before MainActivity is built, so its screens load as me.
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        im.login(OpenImHelper, me["guid"] as String, me["openim_token"] as String)

        // The healing tab's bell opens the notification centre.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The bottom bar's first child is bound with MainTabBinding; tapping its healingIcon
        // selects the healing page.
        DataBindingUtil.getBinding<MainTabBinding>(main.get().binding.mainBottomNavigationBar.getChildAt(0))!!.healingIcon.tap()
        // FragmentStateAdapter tags its fragments "f" plus the item id, here the current page
        // position, so this returns whichever page is shown.
        val shown = { main.get().supportFragmentManager.findFragmentByTag("f" + main.get().binding.mainViewPager.currentItem) }
        idleUntil { (shown() as? HealingFragment)?.isResumed == true }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the activities started so far, so the check below sees only the one that the bell
        // starts.
        while (app.nextStartedActivity != null) continue
        // composeClick is retried until it reports true, which covers the time before the bell's
        // node exists.
        idleUntil { composeClick(shown()!!.requireView(), "notification") }
        idleUntil { app.peekNextStartedActivity() != null }
        // Robolectric does not launch started activities, so the notification centre is built from
        // the exact intent that MainActivity started.
        val history = Robolectric.buildActivity(NotificationHistoryActivity::class.java, app.nextStartedActivity).setup()
        val centre = history.get()

        // Its messages tab lists the conversation with the healer's name and last text.
        centre.binding.tabLayout.getTabAt(1)!!.view.tap()
        // Tab index 1 is the messages page, whose fragment carries the tag "f1".
        val tab = { centre.supportFragmentManager.findFragmentByTag("f1") as Fragment? }
        // Waits until both the name and the last text are among the page's Compose texts. orEmpty
        // covers the time before the page has a view.
        idleUntil { tab()?.view?.let { composeTexts(it) }.orEmpty().containsAll(listOf("Mira Stone", "Are you free on Friday?")) }

        // A tap opens the chat with the healer.
        idleUntil { composeClick(tab()!!.requireView(), "Mira Stone") }
        // The chat intent is popped from the centre's own started activities, not from the
        // application's.
        val chat = shadowOf(centre).nextStartedActivity
        assertEquals(IMChatActivity::class.java.name, chat.component!!.className)
        // The chat is keyed by the healer's guid, with chat type 1.
        assertEquals(healer, chat.getStringExtra("chatId"))
        assertEquals(1, chat.getIntExtra("chatType", 0))
        // Both screens are torn down before stopApp deletes the conversation.
        history.pause().stop().destroy()
        main.pause().stop().destroy()
    }
}
