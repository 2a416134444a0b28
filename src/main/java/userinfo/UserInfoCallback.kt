/*
 * Adapts the SDK's user-lookup callback to a suspended coroutine, resuming it with one user or
 * null.
 */
package userinfo

import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.PublicUserInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes with the first user the IM SDK found, or null when it found none or failed. */
class UserInfoCallback(private val continuation: Continuation<PublicUserInfo?>) : OnBase<List<PublicUserInfo>> {
    /**
     * A null list and an empty list both give null.
     */
    override fun onSuccess(data: List<PublicUserInfo>?) = continuation.resume(data?.firstOrNull())

    /**
     * The error code and message are dropped.
     */
    override fun onError(code: Int, error: String?) = continuation.resume(null)
}
