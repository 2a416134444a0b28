/*
 * Adds a static entry point to the get call that fills in a default cache key. It then runs the
 * call as a suspend lambda on the caller's continuation.
 */
package app.network2

import com.onesignal.core.internal.http.impl.f_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class HttpRequestDefaults {
    companion object {
        /**
         * Calls get on the client, passing a null cache key when bit 2 of [mask] is set.
         */
        @JvmStatic
        fun getWithDefaults(
            client: RequestClient,
            url: String,
            cacheKey: String?,
            continuation: Continuation<Any?>,
            mask: Int,
            marker: Any?,
        ): Any? {
            // A non-null marker is rejected before any request is made.
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get")
            }
            // For example, mask 3 has the 2 bit set, so key is null even when cacheKey is given,
            // while mask 1 keeps cacheKey.
            val key = if ((mask and 2) != 0) null else cacheKey
            // The result is either the value of get or the coroutine-suspended marker, which the
            // caller must pass along.
            return suspend { (client as f_2).get(url, key) }.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
