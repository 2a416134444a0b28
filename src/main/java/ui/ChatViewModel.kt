/*
 * Holds the state of a one-to-one IM chat screen: the shown messages, the paging and loading
 * flags, whether input is open, and the send limit. startChat must run first. It looks up the
 * conversation, records userId and conversationId, registers the message listener, resolves the
 * permission from the cached list or the server, and loads the newest page. Later loads, sends and
 * incoming messages all rely on the ids it set. After most changes to the list,
 * refreshInputEnabled recomputes from the permission and the latest chat messages whether the user
 * may type. Sends show an entry at once with status 1 and swap it for status 2 or 3 when the SDK
 * answers; voice playback and picture picking build on the inherited player view model.
 */
package ui

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.asIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.dormeren.app.feat.user.entity.IMPermission
import convert.insertMessages
import convert.isSentBySelf
import convert.toCollectiveMessage
import convert.toCollectiveMessageWithStatus
import app.chat2.MessageSendCallback
import app.chat2.OpenImHelper
import app.im.PageLiveData
import app.network.api.FetchByUserId
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.manager.MessageManager
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.models.PublicUserInfo
import app.chat3.ScrollToLatestEffect
import app.chat3.SendPictureSuspend
import app.dispatch.findAppCompatActivity
import app.dispatch.showInfoToast
import app.picker.ImageEngineProvider
import com.dormeren.app.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.challenge2.MediaPlayerViewModel
import app.chat.message.CollectiveMessage
import app.network.api.UserApiRepository
import timber.log.Timber
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * userRepository is used only to fetch the permission record when the cached list has none for
 * this peer.
 */
class ChatViewModel(val userRepository: UserApiRepository) :
    MediaPlayerViewModel() {

    init {
        val imClient = OpenIMClient.getInstance()

    }

    /**
     * startChat adds this listener to PageLiveData.advanceListeners and onCleared removes it.
     */
    private val advanceMsgListener = NewMessageListener(viewModel = this)

    /**
     * Stays -1 until a permission record is applied; computeInputEnabled treats any value other
     * than 2 or 3, -1 included, as open input.
     */
    val chatPermission = mutableIntStateOf(-1)

    //输入框是否可用
    val inputEnabled = mutableStateOf(true)

    val loadingMore = mutableStateOf(false)

    //true = can load more and vice versa
    val canLoadMore = mutableStateOf(false)

    //true = is first loading  and vice versa
    val isFirstLoading = mutableStateOf(true)

    val focusedIndex = mutableStateOf<Int?>(null)

    val messages = mutableStateListOf<CollectiveMessage>()

    /**
     * Holds -1 until something sets it; it is set to the last index after the newest page loads,
     * after a send is queued and after new incoming messages are added.
     */
    val scrollIndex = mutableIntStateOf(-1)

    val peerId = mutableStateOf<String?>(null)

    // The voice message last tapped for playback (the one the player holds).
    val selectedConversationState = mutableStateOf<CollectiveMessage?>(null)

    // The chat partner's IM profile, once loaded.
    val partnerProfileState = mutableStateOf<PublicUserInfo?>(null)

    /**
     * Both ids are assigned only after the conversation lookup succeeds; userId also acts as the
     * guard against reopening the same chat.
     */
    var userId = ""
    var conversationId = ""

    // 聊天模式
    var chatMode = 1

    /**
     * 开启聊天， 检查权限
     */
    suspend fun startChat(
        chatMode_: Int,
        userId_: String
    ) {
        //防重复拉取， 可返回上一个页面 不用拉
        Timber.i("startChatByThatId, currentId=${userId}, new=${userId_}")
        // Calling again for the peer already open returns without reloading, so the list, flags
        // and scroll position are kept.
        if (userId == userId_) {
            return
        }
        //todo 加载动画
        if (isFirstLoading.value != true) {
            isFirstLoading.value = true
        }

        //获取会话id数据
        val conversationData: ConversationInfo =
            suspendCoroutine<ConversationInfo?> { continuation ->
                OpenImHelper.client.conversationManager.getOneConversation(
                    object : OnBase<ConversationInfo> {
                        // On error the continuation gets null, and startChat returns after
                        // clearing isFirstLoading so the spinner ends.
                        override fun onError(code: Int, error: String?) {
                            continuation.resume(null)
                        }

                        override fun onSuccess(data: ConversationInfo?) {
                            continuation.resume(data)
                        }
                    }, userId_, 1
                )
            } ?: run {
                isFirstLoading.value = false
                return
            }

        // These assignments come after the lookup, so a failed lookup leaves the previous ids in
        // place, and a later call with the same id tries again.
        userId = userId_
        conversationId = conversationData.conversationID //单聊
        chatMode = chatMode_

        //初始化数据
        PageLiveData.advanceListeners.add(advanceMsgListener)

        // The permission and the partner info are only resolved in chat mode 1.
        if (chatMode_ == 1) {
            val existing =
                PageLiveData.permissions.value?.find { it.userId == userId }
            if (existing != null) {
                applyPermission(existing)
            } else {
                val fromServer = withContext(Dispatchers.IO) {
                    userRepository.request(FetchByUserId(userRepository, userId)).data
                }
                if (fromServer != null) {
                    applyPermission(fromServer)

                    // Any older record for this user is dropped before the new one is appended, so
                    // the cache holds at most one entry per user.
                    PageLiveData.permissions.value = PageLiveData.permissions.value.orEmpty().filter { it.userId != fromServer.userId } + fromServer
                }
            }

            // 触发页面更新
            viewModelScope.launch {
                // Launched separately, so loadMessages below does not wait for it.
                LoadUserInfo(userId_, this@ChatViewModel)
            }
        }
        // Passing no start message fetches the newest page of up to 30 messages.
        loadMessages(conversationId)
    }

    /**
     * A null record is ignored, and an unchanged value skips the input refresh.
     */
    fun applyPermission(rec: IMPermission?) {
        rec ?: return
        if (chatPermission.intValue == rec.permission) return

        if (chatPermission.intValue != rec.permission) {
            chatPermission.intValue = rec.permission
        }
        refreshInputEnabled()
    }


    /**
     * inputEnabled is written only when the computed value differs, which avoids needless state
     * writes.
     */
    fun refreshInputEnabled() {
        val v = computeInputEnabled()
        if (v != isInputEnabled()) {
            inputEnabled.value = v
        }
    }

    fun isInputEnabled(): Boolean = inputEnabled.value

    /** Deletes [message] from its IM conversation and drops it from the shown list; input may open again once it is gone. */
    fun removeMessageAndRefreshInputEnabled(message: io.openim.android.sdk.models.Message) {
        OpenIMClient.getInstance().messageManager.deleteMessage(object : OnBase<String> {
            override fun onError(code: Int, error: String?) {
                Timber.w("deleteMessage failed, code=$code, error=$error")
            }
        }, conversationId, message.clientMsgID)
        messages.removeAll { it === message }
        refreshInputEnabled()
    }

    // 2: 最后一条聊天消息不是自己发的才可输入; 3: 最近两条聊天消息中有不是自己发的才可输入
    private fun computeInputEnabled(): Boolean {
        var v = when (chatPermission.intValue) {
            // An empty list, or a list with no chat message, leaves input open.
            2 -> messages.isEmpty() || messages.findLast {
                it.contentType in 101..110 || it.contentType == 114
            }.let { it == null || !it.isSentBySelf() }

            // The size check looks at the filtered chat messages. With fewer than two of them,
            // input stays enabled.
            3 -> messages.filter {
                it.contentType in 101..110 || it.contentType == 114
            }.let { chat ->
                if (chat.size >= 2) {
                    chat.takeLast(2).any { msg ->
                        !msg.isSentBySelf()
                    }
                } else {
                    true
                }
            }

            else -> true
        }

        return v
    }


    override fun onCleared() {
        super.onCleared()
        PageLiveData.advanceListeners.remove(advanceMsgListener)
    }


    /**
     * 查询消息 三个状态
     * @param startMessage 为空时查找最新的n条信息
     * @return 如果是-1 就是error
     */

    suspend fun loadMessages(
        conversationId_: String,
        startMessage: Message? = null,
        count: Int = 30
    ): Int {
        val msgList = withContext(Dispatchers.IO) {
            OpenIMClient.getInstance().messageManager.suspendGetHistoryMessageList(  //拉取数据
                conversationId_, startMessage, count
            )
        }

        // The flags are cleared before the null check, so a failed fetch still ends both the
        // first-load and load-more indicators.
        if (isFirstLoading.value) isFirstLoading.value = false

        // A full page suggests more history. With count 30, a page of 30 gives true, a page of 12
        // gives false, and a null result counts as 0, which gives false.
        canLoadMore.value = (msgList?.size ?: 0) >= count //够一次拉取的数量

        if (loadingMore.value)
            loadingMore.value = false

        // The result is -1 on error, 0 when nothing came back, and otherwise the number fetched.
        if (msgList == null) return -1
        if (msgList.isEmpty())
            return 0
        val listCondition = messages
        if (startMessage == null) //初始拉取数据
        {
            // The first page goes in at position -1, keyed by clientMsgID; the input state and the
            // scroll target are then taken from the updated list.
            listCondition.insertMessages(msgList.map {
                it.toCollectiveMessage()
            }, -1) { it.clientMsgID }
            refreshInputEnabled()
            val lastPosition = listCondition.lastIndex
            scrollIndex.intValue = lastPosition

        }
        else {
            // Older pages go in at position 0; neither the input state nor scrollIndex is updated
            // here.
            listCondition.insertMessages(msgList.map { it.toCollectiveMessage() }, 0) { it.clientMsgID }
        }

        return msgList.size
    }

    /**
     * The message is added at once with status 1 and the screen scrolls to it before the SDK call,
     * so the user sees it while it is sending.
     */
    suspend fun sendMessage(msg: CollectiveMessage) {
        msg.recvID = userId
        msg.status = 1
        messages.add(msg)
        refreshInputEnabled() //书写框可用

        val msgIndex = messages.lastIndex
        scrollIndex.intValue = msgIndex

        Timber.d("send im from(${msg.sendID}) to(${msg.recvID}) clientMsgID:${msg.clientMsgID}")
        // The coroutine suspends until MessageSendCallback resumes the continuation; a null result
        // is treated as a failed send.
        var sentMsg =
            suspendCoroutine<Message?> { continuation ->
                OpenIMClient.getInstance().messageManager.sendMessage(
                    MessageSendCallback(continuation as kotlin.coroutines.Continuation<Any?>, 1), msg,
                    msg.recvID, null, OfflinePushInfo()
                )
            }

        // The index is looked up again because the list may have changed while suspended. If the
        // message is gone, nothing is replaced; otherwise it becomes status 2 on success or status
        // 3 on failure.
        val contextIndex = messages.indexOf(msg)
        if (contextIndex != -1) {
            messages[contextIndex] =
                if (sentMsg != null) sentMsg.toCollectiveMessageWithStatus(2)
                else msg.toCollectiveMessageWithStatus(3)
        }
    }

    /**
     * 发送Text
     * @param content 消息内容
     * @param msg 回复引用的消息
     * @return 是否发送成功
     */
    fun sendTextMessage(
        content: String,
        msg: Message?
    ): Boolean {
        // Blank text is rejected with false, and nothing is created.
        if (content.isEmpty() || content.isBlank()) return false

        val sender: MessageManager =
            OpenIMClient.getInstance().messageManager

        // Replying to a message builds a quote message that carries it; without a reply, a plain
        // text message is built.
        val imMsg =  if (msg != null)
            sender.createAdvancedQuoteMessage(
                content, msg,
                emptyList<Any>()
            ) else {
            sender.createTextMessage(content)
        }
        var  aiMsg = imMsg!!.toCollectiveMessage()

        // The send runs in its own coroutine, so true means it was started, not that it was
        // delivered.
        viewModelScope.launch {
            sendMessage(aiMsg)
        }
        return true
    }

    /**
     * Send voice message
     */
    fun sendVoice(duration: Long, voicePath: String?) {
        Timber.i("sendVoice, path=$voicePath, duration=$duration")

        if (voicePath.isNullOrBlank())
            return

        viewModelScope.launch {
            if (File(voicePath).length() == 0L)
                return@launch

            // If the SDK cannot build the sound message, the coroutine ends without sending.
            val result =
                OpenIMClient.getInstance().messageManager.suspendCreateSoundMessageFromFullPath(
                    voicePath,
                    (duration / 1000L).toInt()
                )
                    ?.toCollectiveMessage()
                    ?: return@launch
            launch {
                sendMessage(result)
            }
        }
    }


    // The chat screen (app/chat3 ChatScreen) reads these states under its own names.
    val sendLimit get() = chatPermission
    val isLoadingState get() = isFirstLoading
    val isRefreshing get() = loadingMore
    val hasMoreHistory get() = canLoadMore

    /** How many messages the chat shows. */
    val messageCount: IntState = derivedStateOf { messages.size }.asIntState()

    fun canSend(): Boolean = isInputEnabled()

    /** Tells why the input is closed: the chat's send limit (permission 2 or 3). */
    fun showSendLimitTip(context: Context) {
        // Only permissions 2 and 3 have a tip; any other value shows nothing.
        val tip = when (chatPermission.intValue) {
            2 -> R.string.you_can_send_after_receive_msg
            3 -> R.string.you_can_send_2_msg_before_expert_approved
            else -> return
        }
        showInfoToast(context.getString(tip))
    }

    /** Messages the IM received: those of the open chat with [thatId] that it doesn't show yet are added (before the
     * chat's first load, that load brings them). */
    fun onNewMessages(thatId: String, newMessages: List<Message>) {
        // Messages for another peer are ignored, and so is any message that arrives before the
        // first load finishes.
        if (userId != thatId || isFirstLoading.value) return
        val shown = messages.mapTo(HashSet()) { it.clientMsgID }
        // Only messages sent by the peer and not already shown by clientMsgID are kept; the user's
        // own messages are not added here.
        val fresh = newMessages.filter { it.sendID == thatId && it.clientMsgID !in shown }
        if (fresh.isEmpty()) return
        // Each message keeps the status it arrived with.
        messages.addAll(fresh.map { it.toCollectiveMessageWithStatus(it.status) })
        refreshInputEnabled()
        scrollIndex.intValue = messages.lastIndex
    }

    /** Loads the page of history before the first shown message ([ScrollToLatestEffect]). */
    suspend fun loadHistory(listState: LazyListState, offsetPx: Float) = ScrollToLatestEffect(this, listState, offsetPx)

    /** The chat screen left: voice playback stops. */
    fun leaveChat() {
        // reset() comes from the parent player view model; the selected voice message is cleared
        // after it.
        reset()
        selectedConversationState.value = null
    }

    /** The chat screen paused: voice playback pauses. */
    fun onPause() {
        // When there is no player, the safe call does nothing.
        player?.pause()
    }

    /** Sends the recording at [path], with its length read from the file. */
    fun sendVoiceMessage(path: String) {
        // The metadata duration is in milliseconds. A missing, unparsable or failed read gives 0,
        // which is still passed on to sendVoice.
        val duration = try {
            MediaMetadataRetriever().run {
                setDataSource(path)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull().also { release() }
            }
        } catch (e: Exception) {
            null
        }
        sendVoice(duration ?: 0L, path)
    }

    /** Opens the gallery for one picture; the picked one is kept in [selectedImage] and sent ([SendPictureSuspend]). */
    fun pickImage(context: Context, selectedImage: MutableState<Uri?>, scope: CoroutineScope) {
        // Only one image can be picked; cancelling does nothing.
        PictureSelector.create(context.findAppCompatActivity())
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.instance)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val picked = result?.firstOrNull() ?: return
                    // With no real path, selectedImage becomes null, but the picked item is still
                    // sent.
                    selectedImage.value = picked.realPath?.let { Uri.fromFile(File(it)) }
                    @Suppress("UNCHECKED_CAST")
                    scope.launch(block = SendPictureSuspend(this@ChatViewModel, picked, null) as suspend CoroutineScope.() -> Unit)
                }

                override fun onCancel() {
                }
            })
    }
}
