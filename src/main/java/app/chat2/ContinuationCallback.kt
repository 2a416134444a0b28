/*
 * Turns OpenIM's success and error callbacks into resuming one coroutine, with the resume value
 * chosen by kind.
 */
package app.chat2

import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging.Logger2

/**
 * Resumes a coroutine suspended on an OpenIM call. Kind 21 (a delete) resumes with true on success
 * and false on error; the other kinds resume with the call's data, or an empty list on error.
 */
class ContinuationCallback<T>(private val continuation: Continuation<T>, private val kind: Int = 0) : OnBase<Any?> {
    /**
     * The cast lets any T be resumed, so the caller's T must fit the value sent, Boolean for kind
     * 21. Otherwise a ClassCastException surfaces at the caller.
     */
    override fun onSuccess(data: Any?) {
        (continuation as Continuation<Any?>).resume(if (kind == 21) true else data)
    }

    override fun onError(code: Int, error: String?) {
        Logger2.error("open_im call failed: $code $error")
        (continuation as Continuation<Any?>).resume(if (kind == 21) false else emptyList<Any>())
    }
}
