/*
 * Adapts both permission results and OpenIM base callbacks to a waiting coroutine continuation.
 * For permissions, it resumes with true when every permission is granted and with false on any
 * denial. As an OnBase listener, kinds 0 and 1 give true on success or false after an error toast.
 * Any other kind resumes with a list, which is empty on error or when the data is null.
 */
package app.chat2

import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import permission.PermissionCallback

class PermissionResultCallback(
    private val continuation: Continuation<Any?>,
    private val kind: Int,
) : PermissionCallback, OnBase<Any?> {
    override fun onGranted(
        gratedPermissions: ArrayList<*>,
        allGranted: Boolean
    ) {
        // 仅在全部授予时返回 true
        if (allGranted) {
            continuation.resumeWith(Result.success(true))
        }
    }

    override fun onError(code: Int, error: String?) {

        when (kind) {
            0 -> {
                OpenImHelper.showError(code, error)
                continuation.resumeWith(Result.success(false))
            }

            1 -> {
                OpenImHelper.showError(code, error)
                continuation.resumeWith(Result.success(false))
            }

            else -> {
                var result: List<Any?> = emptyList()
                continuation.resumeWith(Result.success(result))
            }
        }

    }

    override fun onSuccess(data: Any?) {
        when (kind) {
            0 -> {
                val result = data as String?
                continuation.resumeWith(Result.success(true))
            }

            1 -> {
                val result = data as String?
                continuation.resumeWith(Result.success(true))
            }

            else -> {
                // A null payload becomes an empty list, so callers using other kinds get a list on
                // every path here.
                val list = data as List<*>?
                val result = list ?: emptyList<Any?>()
                continuation.resumeWith(Result.success(result))
            }
        }

    }

    /**
     * Denial resumes with false whether or not it is permanent.
     */
    override fun onDenied(permissions: ArrayList<*>, permanentlyDenied: Boolean) {
        continuation.resumeWith(Result.success(false))
    }

}
