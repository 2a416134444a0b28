package com.dormeren.app.ui.message

import com.dormeren.app.tap
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.chat2.OpenImHelper
import app.chat3.SendPictureSuspend
import app.compose.callback.ActionLambda
import app.databinding.UserProfileBinding
import app.im.PageLiveData
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.composeRoot
import com.dormeren.app.pay.composeTexts
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.healer.PublicProfileActivity
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.luck.picture.lib.entity.LocalMedia
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.OfflinePushInfo
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import ui.ChatViewModel
import java.io.File
import java.time.Duration
import com.luck.picture.lib.utils.DoubleUtils

/**
 * The message button of a healer's public profile opens the 1:1 IM chat with them; the chat's view model
 * (the one the chat screen gets from Koin) reads the chat permission from the server, and a text sent there is
 * sent through the IM and stands in the conversation when the chat is opened again.
 */
@RunWith(RobolectricTestRunner::class)
class IMChatTest {
    companion object {
        lateinit var backend: BackendServer

        /** Before Robolectric creates App, whose onCreate reads app.baseUrl. */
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

    /**
     * A message's menu is a Compose popup, which polls its anchor's place on every frame while it is open. Robolectric's
     * running choreographer answers each frame's vsync at once and moves the clock on, so the main looper's idle never
     * ends while a popup is open; a paused choreographer gives the frames their own times, and each idle step ends.
     */
    @Before
    fun pauseChoreographer() = ShadowChoreographer.setPaused(true)

    @After
    fun stopApp() {
        ShadowChoreographer.setPaused(false)
        PageLiveData.advanceListeners.clear()
        PageLiveData.permissions.value = emptyList()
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

    private fun openChat(healer: String): ChatViewModel {
        val chat = KoinJavaComponent.get<ChatViewModel>(ChatViewModel::class.java)
        var opened = false
        chat.viewModelScope.launch { chat.startChat(1, healer); opened = true }
        idleUntil { opened && !chat.isFirstLoading.value }
        return chat
    }

    @Test
    fun messageButtonOpensChatAndASentTextStandsInTheConversation() {
        val healer = TestBackend.logIn(backend, "5550241")["guid"] as String
        val me = TestBackend.logIn(backend, "5550242")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        // Signed into the IM as MainActivity signs a user in (an earlier test's user may still be signed in).
        OpenImHelper.client.login(OpenImHelper, me["guid"] as String, me["openim_token"] as String)

        val intent = PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), healer)
        val profileScreen = Robolectric.buildActivity(PublicProfileActivity::class.java, intent).setup()
        val profile = profileScreen.get()
        val fragment = profile.supportFragmentManager.findFragmentByTag("PublicProfileFragment") as PublicProfileFragment
        val binding = fragment.binding as UserProfileBinding
        idleUntil { binding.user?.guid == healer }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        binding.messageButton.tap()
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(IMChatActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(IMChatActivity::class.java, started).setup()
        assertEquals(healer, screen.get().chatId)

        val chat = openChat(screen.get().chatId)
        assertEquals(1, chat.chatPermission.intValue)
        assertTrue(chat.inputEnabled.value)
        assertTrue(chat.sendTextMessage("Hello, can we talk tomorrow?", null))
        idleUntil { chat.messages.lastOrNull()?.status == 2 }
        assertEquals(1, chat.messages.size)
        screen.pause().stop().destroy()
        profileScreen.pause().stop().destroy()

        val again = openChat(healer)
        assertEquals(chat.conversationId, again.conversationId)
        assertEquals(listOf("Hello, can we talk tomorrow?"), again.messages.map { it.textElem?.content })
    }

    /** Signs a new user into the app and the IM and opens the chat screen with a new healer, as the profile's Message button does. */
    private fun openChatScreen(healerPhone: String, myPhone: String): ActivityController<IMChatActivity> {
        val healer = TestBackend.logIn(backend, healerPhone)["guid"] as String
        val me = TestBackend.logIn(backend, myPhone)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        OpenImHelper.client.login(OpenImHelper, me["guid"] as String, me["openim_token"] as String)
        val intent = IMChatActivity.createIntent(RuntimeEnvironment.getApplication(), healer, 1)
        return Robolectric.buildActivity(IMChatActivity::class.java, intent).setup()
    }

    @Test
    fun aPickedPictureIsSentThroughTheImAndStandsInTheConversation() {
        val screen = openChatScreen("5550243", "5550244")
        val chat = openChat(screen.get().chatId)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's result, handed to the chat's send-picture step.
        val picked = LocalMedia().apply { realPath = file.absolutePath }
        @Suppress("UNCHECKED_CAST")
        chat.viewModelScope.launch(block = SendPictureSuspend(chat, picked, null) as suspend CoroutineScope.() -> Unit)
        idleUntil { chat.messages.lastOrNull()?.let { it.contentType == 102 && it.status == 2 } == true }

        val stored = openChat(chat.userId).messages.single { it.clientMsgID == chat.messages.last().clientMsgID }
        assertEquals(file.absolutePath, stored.pictureElem.sourcePicture.url)
        assertEquals(listOf(40, 30), stored.pictureElem.sourcePicture.let { listOf(it.width, it.height) })
        screen.pause().stop().destroy()
    }

    /** The chat's image-picker callback (ActionLambda case 21) opens the picture picker. */
    @Test
    fun theImagePickerCallbackOpensThePicker() {
        val screen = openChatScreen("5550251", "5550252")
        val chat = openChat(screen.get().chatId)
        // The picker ignores a call within 600 ms of its last one (a static, where each test's clock starts anew) or of the clock's start.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ActionLambda(screen.get(), mutableStateOf<Uri?>(null), chat.viewModelScope, chat).invoke()
        val started = shadowOf(screen.get()).nextStartedActivity?.component?.className.orEmpty()
        assertTrue(started, "PictureSelector" in started)
        screen.pause().stop().destroy()
    }

    private fun nodes(screen: IMChatActivity) = composeNodes(screen.window.decorView)

    private fun texts(screen: IMChatActivity) = composeTexts(screen.window.decorView)

    /** The semantics nodes of each window shown (the screen's, a popup menu's, a sheet's), window by window. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun windows(): List<List<SemanticsNode>> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return ReflectionHelpers.getField<List<View>>(global, "mViews").toList().mapNotNull { composeRoot(it) }
            .map { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /** Clicks the entry [text] of the window that shows [inWindow] too. */
    private fun click(text: String, inWindow: String) {
        val window = windows().single { nodes -> nodes.any { inWindow in it.texts() } && nodes.any { text in it.texts() } }
        window.first { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun longPress(screen: IMChatActivity, text: String) =
        nodes(screen).first { text in it.texts() && it.config.getOrNull(SemanticsActions.OnLongClick) != null }
            .config[SemanticsActions.OnLongClick].action!!.invoke()

    /** The chat screen from the healer profile's Message button lists what the healer wrote; a text typed and sent there
     * shows in the list and stands in the IM conversation. */
    @Test
    fun chatScreenListsTheConversationAndSendsATypedText() {
        val healerLogin = TestBackend.logIn(backend, "5550247")
        val healer = healerLogin["guid"] as String
        val me = TestBackend.logIn(backend, "5550248")
        // The healer wrote first, signed into the IM as the healer.
        val im = OpenImHelper.client
        im.login(OpenImHelper, healer, healerLogin["openim_token"] as String)
        im.messageManager.sendMessage(object : OnMsgSendCallback {}, im.messageManager.createTextMessage("Welcome, how can I help?"),
            me["guid"] as String, null, OfflinePushInfo())
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        im.login(OpenImHelper, me["guid"] as String, me["openim_token"] as String)

        val profileScreen = Robolectric.buildActivity(PublicProfileActivity::class.java,
            PublicProfileActivity.newInstance(RuntimeEnvironment.getApplication(), healer)).setup()
        val fragment = profileScreen.get().supportFragmentManager.findFragmentByTag("PublicProfileFragment") as PublicProfileFragment
        val binding = fragment.binding as UserProfileBinding
        idleUntil { binding.user?.guid == healer }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        binding.messageButton.tap()
        val screen = Robolectric.buildActivity(IMChatActivity::class.java, shadowOf(profileScreen.get()).nextStartedActivity).setup()
        val chat = screen.get()
        idleUntil { "Welcome, how can I help?" in texts(chat) }
        // The date line above the day's first message.
        assertTrue("Today" in texts(chat))

        val field = { nodes(chat).first { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("See you tomorrow at ten"))
        idleUntil { field().config.getOrNull(SemanticsProperties.EditableText)?.text == "See you tomorrow at ten" }
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
        idleUntil { "See you tomorrow at ten" in texts(chat) }

        var conversationId = ""
        im.conversationManager.getOneConversation(object : io.openim.android.sdk.listener.OnBase<io.openim.android.sdk.models.ConversationInfo> {
            override fun onSuccess(data: io.openim.android.sdk.models.ConversationInfo?) { conversationId = data!!.conversationID }
        }, healer, 1)
        idleUntil { runBlocking { im.messageManager.suspendGetHistoryMessageList(conversationId, null, 30) }!!.lastOrNull()?.status == 2 }
        val stored = runBlocking { im.messageManager.suspendGetHistoryMessageList(conversationId, null, 30) }!!
        assertEquals(listOf("Welcome, how can I help?", "See you tomorrow at ten"), stored.map { it.textElem?.content })

        // A long press on the healer's message opens its menu, whose Reply quotes it above the input.
        longPress(chat, "Welcome, how can I help?")
        idleUntil { windows().any { nodes -> nodes.any { "Reply" in it.texts() } } }
        click("Reply", "Delete")
        idleUntil { texts(chat).count { it == "Welcome, how can I help?" } == 2 }
        screen.pause().stop().destroy()
        profileScreen.pause().stop().destroy()
    }

    /** A long press on a message opens its menu; its Delete asks through the confirming sheet, whose Delete removes the
     * message from the chat and the IM conversation. */
    @Test
    fun aMessageDeletedFromItsLongPressMenuLeavesTheChat() {
        val healerLogin = TestBackend.logIn(backend, "5550249")
        val healer = healerLogin["guid"] as String
        val me = TestBackend.logIn(backend, "5550250")
        val im = OpenImHelper.client
        im.login(OpenImHelper, healer, healerLogin["openim_token"] as String)
        im.messageManager.sendMessage(object : OnMsgSendCallback {}, im.messageManager.createTextMessage("Delete me, please"),
            me["guid"] as String, null, OfflinePushInfo())
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        im.login(OpenImHelper, me["guid"] as String, me["openim_token"] as String)
        val screen = Robolectric.buildActivity(IMChatActivity::class.java,
            IMChatActivity.createIntent(RuntimeEnvironment.getApplication(), healer, 1)).setup()
        val chat = screen.get()
        idleUntil { "Delete me, please" in texts(chat) }

        longPress(chat, "Delete me, please")
        // The menu (Reply, Copy, Delete) opens; its Delete opens the confirming sheet (Delete, Cancel), whose Delete removes it.
        idleUntil { windows().any { nodes -> nodes.any { "Im msg copy text" in it.texts() } } }
        click("Delete", "Im msg copy text")
        idleUntil { windows().any { nodes -> nodes.any { "Cancel" in it.texts() } } }
        click("Delete", "Cancel")
        idleUntil { "Delete me, please" !in texts(chat) }
        idleUntil { windows().none { nodes -> nodes.any { "Cancel" in it.texts() || "Im msg copy text" in it.texts() } } }

        var conversationId = ""
        im.conversationManager.getOneConversation(object : io.openim.android.sdk.listener.OnBase<io.openim.android.sdk.models.ConversationInfo> {
            override fun onSuccess(data: io.openim.android.sdk.models.ConversationInfo?) { conversationId = data!!.conversationID }
        }, healer, 1)
        idleUntil { conversationId.isNotEmpty() }
        assertTrue(runBlocking { im.messageManager.suspendGetHistoryMessageList(conversationId, null, 30) }!!.isEmpty())
        screen.pause().stop().destroy()
    }
}
