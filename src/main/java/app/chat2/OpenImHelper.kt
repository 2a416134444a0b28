/*
 * Shared OpenIM entry point that exposes the SDK singleton and formats error toasts. It also wraps
 * conversation calls as suspend functions that return only when a callback resumes them.
 * setConversation uses MessageSendCallback with kind 0, so it yields true on success and false
 * after an error toast.
 */
package app.chat2

import app.dispatch.showInfoToast
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.ConversationReq
import kotlin.coroutines.suspendCoroutine

object OpenImHelper : OnBase<Any?> {
    override fun onError(code: Int, error: String) {}

    override fun onSuccess(data: Any?) {
        val result = data as String?
    }

    @JvmStatic
    val client: OpenIMClient
        get() = OpenIMClient.getInstance()

    @JvmStatic
    fun showError(code: Int, error: String?) {
        // A null or empty error falls back to the code, so code 600 with an empty message shows IM
        // Error(600).
        val msg = error?.takeIf { it.isNotEmpty() } ?: ("IM Error(" + code.toString() + ")")
        showInfoToast(msg)
    }

    /// suspend function
    suspend fun setConversation(
        sid: String,
        request: ConversationReq
    ): Boolean = suspendCoroutine C@{
        client.conversationManager.setConversation(
            MessageSendCallback(it, 0) as OnBase<String>,
            sid,
            request
        )
    } as Boolean

    /// suspend function
    suspend fun deleteConversationAndMessages(
        cid: String
    ): Boolean = suspendCoroutine<Boolean> C@{
        // This call returns only when ContinuationCallback, given kind 21, resumes the
        // continuation, and its value is then cast to Boolean.
        client.conversationManager.deleteConversationAndDeleteAllMsg(
            ContinuationCallback(it, 21),
            cid
        )
    } as Boolean
}
