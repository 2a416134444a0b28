/*
 * Bridges OpenIM send and base callbacks into a suspended coroutine. Each success or error
 * callback resumes the stored continuation with a plain success value, never an exception. The
 * kind flag picks the result shape: kind 0 yields true or false, and any other kind yields the
 * sent Message or null. Errors are shown to the user as toasts before the continuation resumes.
 */
package app.chat2

import com.dormeren.app.R
import com.dormeren.app.App
import app.dispatch.showInfoToast
import app.format.ToastUtils
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.Message
import kotlin.coroutines.Continuation
import logging.Logger

class MessageSendCallback(
    private val continuation: Continuation<Any?>,
    private val kind: Int,
) : OnMsgSendCallback, OnBase<Any?> {
    override fun onProgress(progress: Long) {
    }

    override fun onSuccess(message: Message) {
        continuation.resumeWith(Result.success(message))
    }

    /**
     * Failures resume with a value rather than an exception, so the awaiting caller must check for
     * false (kind 0) or null (any other kind).
     */
    override fun onError(code: Int, error: String?) {
        when (kind) {
            0 -> {
                if (error != null) {
                    showInfoToast(error)
                }
                continuation.resumeWith(Result.success(false))
            }

            else -> {
                Logger.error("message send onError code=$code .. error=$error")
                // 600: blocked from sending messages
                if (code == 600) {
                    ToastUtils.showErrorToast(
                        App.instance.getString(R.string.you_are_blocked_when_sends_im)
                    )
                } else {
                    OpenImHelper.showError(code, error)
                }
                continuation.resumeWith(Result.success(null))
            }
        }
    }

    /**
     * For generic success, kind 0 ignores the payload and resumes with true. Other kinds expect a
     * Message and reuse the typed onSuccess, so a payload that is not a Message throws
     * ClassCastException here.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            0 -> {
                val result = data as String?
                continuation.resumeWith(Result.success(true))
            }
            else -> onSuccess(data as Message)
        }
    }

}
