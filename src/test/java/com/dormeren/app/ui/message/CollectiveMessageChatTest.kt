/*
 * Runs a healer's bulk message through to a follower's chat under Robolectric, against a local
 * BackendServer and the OpenIM client. The healer sends from the new-message screen's
 * CollectiveMessageViewModel. The follower then logs in to IM, opens the healer's conversation
 * from the messages tab and finds the text drawn in IMChatActivity. Compose content is reached by
 * scanning every attached window through WindowManagerGlobal's view list and reading each root's
 * semantics tree, which also covers the long-press popup. stopApp deletes the conversation from
 * both sides, because the IM client outlives the test.
 */
package com.dormeren.app.ui.message

import com.dormeren.app.tap
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import org.junit.Before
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * A bulk message a healer sends from the new-message screen reaches the follower's IM as a custom message
 * (a collective message), and the follower's chat with the healer, opened from the messages tab, draws its text; the
 * message's long-press menu copies that text.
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

    /** The message's menu is a Compose popup: a paused choreographer lets each idle step end while it is open (see IMChatTest). */
    @Before
    fun pauseChoreographer() = ShadowChoreographer.setPaused(true)

    @After
    fun stopApp() {
        // Resuming the choreographer first lets the teardown's frames run normally.
        ShadowChoreographer.setPaused(false)
        // Each side deletes the conversation and its messages from the IM, as a user deletes a conversation.
        val im = OpenImHelper.client
        // Yields the pairs (follower, healer) and (healer, follower); if the test failed before
        // both guids were added, the size filter skips cleanup.
        for ((owner, peer) in listOf(imUsers, imUsers.reversed()).filter { it.size == 2 }) {
            im.login(null, owner, "")
            // The deletion runs inside onSuccess, so it only happens once the conversation with
            // that peer has been found.
            im.conversationManager.getOneConversation(object : OnBase<ConversationInfo> {
                override fun onSuccess(data: ConversationInfo?) =
                    im.conversationManager.deleteConversationAndDeleteAllMsg(object : OnBase<String> {}, data!!.conversationID)
            }, peer, 1)
        }
        // Listeners left here would still receive page updates after this test's screens are gone.
        PageLiveData.advanceListeners.clear()
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each round moves the main-looper clock forward by 20 ms and sleeps 20 ms of real time, so IM
     * and backend replies from other threads can arrive; it fails with "timed out" after 30
     * seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * A depth-first search that returns the first view that is a Compose test root, or null if the
     * tree has none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /**
     * A node without a Text property gives an empty list rather than null.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The semantics nodes of each window shown (the screen's, a popup menu's), window by window. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun windows(): List<List<SemanticsNode>> {
        // WindowManagerGlobal's mViews holds the root view of every attached window, popups
        // included; it is reached by reflection because it is not public.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        // The list is copied before use, and each root is measured and laid out so its semantics
        // tree is current before nodes are read.
        return ReflectionHelpers.getField<List<View>>(global, "mViews").toList().mapNotNull { composeRoot(it) }
            .map { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /**
     * Picks the single window that holds both inWindow and text, then runs the click or long-click
     * of the first node there with that text and that action. For example, ("Im msg copy text",
     * "Delete") selects the popup, because only the menu has both labels; single fails if no
     * window or more than one matches.
     */
    private fun action(text: String, inWindow: String, long: Boolean) {
        val window = windows().single { nodes -> nodes.any { inWindow in it.texts() } && nodes.any { text in it.texts() } }
        val key = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        window.first { text in it.texts() && it.config.getOrNull(key) != null }.config[key].action!!.invoke()
    }

    @Test
    fun aBulkMessageShowsItsTextInTheFollowersChat() {
        val healerLogin = TestBackend.logIn(backend, "5550281")
        val healer = healerLogin["guid"] as String
        TestBackend.post(backend, "user/save-userinfo", mapOf("username" to "Iris Vale"), healerLogin["token"] as String)
        val me = TestBackend.logIn(backend, "5550282")
        // The follower's guid comes first, so stopApp's pairs start from the follower's side.
        imUsers += listOf(me["guid"] as String, healer)

        // The healer writes to the chosen follower from the new-message screen (the notification centre's new-message button).
        UserSession.setCurrentUser(ProfileUser().apply { guid = healer; token = healerLogin["token"] as String })
        val healerCentre = Robolectric.buildActivity(NotificationHistoryActivity::class.java).setup()
        // ClickDispatcher kind 1 on the centre starts the new-message screen, whose intent is read
        // next.
        ClickDispatcher(healerCentre.get(), 1).onClick(View(healerCentre.get()))
        val newMessage = Robolectric.buildActivity(NewConversationActivity::class.java, shadowOf(healerCentre.get()).nextStartedActivity).setup()
        val store = newMessage.get().viewModelStore
        // The bulk-send model is found among the screen's view models by type; singleOrNull gives
        // null until exactly one exists.
        val bulk = { store.keys().mapNotNull { store[it] }.filterIsInstance<CollectiveMessageViewModel>().singleOrNull() }
        idleUntil { bulk() != null }
        // The send is a suspend call, so runBlocking waits for it; it must return true for the
        // message to have gone out.
        assertTrue(runBlocking { bulk()!!.sendCollectiveMessage("Group reading tonight at nine", false, arrayListOf(me["guid"] as String), null, null) })
        newMessage.pause().stop().destroy()
        healerCentre.pause().stop().destroy()

        // The follower opens the messages tab and taps the healer's conversation.
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // The follower's IM login uses the openim_token from the backend, so the client receives
        // the healer's message for this user.
        OpenImHelper.client.login(OpenImHelper, me["guid"] as String, me["openim_token"] as String)
        val history = Robolectric.buildActivity(NotificationHistoryActivity::class.java).setup()
        val centre = history.get()
        // The tab can only be tapped once its view has a width.
        idleUntil { centre.binding.tabLayout.getTabAt(1)!!.view.width > 0 }
        centre.binding.tabLayout.getTabAt(1)!!.view.tap()
        // "f1" is the fragment tag a ViewPager2 FragmentStateAdapter gives the page with item id
        // 1.
        val tab = { centre.supportFragmentManager.findFragmentByTag("f1") as Fragment? }
        // composeClick returns true once it has clicked a node with the healer's saved username,
        // which ends the wait.
        idleUntil { tab()?.view?.let { composeClick(it, "Iris Vale") } == true }
        val opened = shadowOf(centre).nextStartedActivity
        assertEquals(healer, opened.getStringExtra("chatId"))

        // The chat draws the collective message's text.
        val chat = Robolectric.buildActivity(IMChatActivity::class.java, opened).setup()
        idleUntil { "Group reading tonight at nine" in composeTexts(chat.get().window.decorView) }

        // A long press opens its menu, whose Copy puts the text on the clipboard.
        action("Group reading tonight at nine", "Group reading tonight at nine", long = true)
        idleUntil { windows().any { nodes -> nodes.any { "Im msg copy text" in it.texts() } } }
        action("Im msg copy text", "Delete", long = false)
        // The menu must close after Copy, before the clipboard is read.
        idleUntil { windows().none { nodes -> nodes.any { "Im msg copy text" in it.texts() } } }
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Group reading tonight at nine", clipboard.primaryClip!!.getItemAt(0).text.toString())
        chat.pause().stop().destroy()
        history.pause().stop().destroy()
    }
}
