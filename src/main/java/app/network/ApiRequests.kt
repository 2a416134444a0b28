/*
 * Runs suspend API calls and turns both their HttpResult and any thrown Exception into a result
 * value. executeForApiResult maps to SuccessResult or ErrorResult, while executeForHttpResult
 * returns the HttpResult itself or builds one from the exception. Both read the session token
 * before the call and post the token-expired event for a 440, whether it arrives as a result code,
 * an HttpException or the cause of a NullPointerException. The one-line wrappers forward to these
 * two.
 */
package app.network

import app.events.NetworkEvent
import app.profile.ui.UserSession
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.helper.base.network.ApiResult
import com.helper.base.network.HttpResult
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

abstract class ApiRequests {
    /**
     * Computes on first access with no locking; if several threads reach it first at once, init
     * may run more than once.
     */
    fun <T> createUnsafeLazy(init: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, init)
    /**
     * Uses the reified type's class, so the service comes from the last Retrofit in
     * ApiClient.retrofits.
     */
    inline fun <reified T> getService(): T = ApiClient.createService(T::class.java)

    /**
     * Never throws for an Exception from block other than cancellation; every other failure becomes an ErrorResult with code -1.
     */
    suspend fun executeForApiResult(block: suspend () -> HttpResult<*>): ApiResult {
        // The session the request goes out with: its 440 says nothing of a session stored since (a sign-in meanwhile).
        val token = UserSession.currentUser?.token
        return try {
            val executeResult = block.invoke()
            // A 200 code becomes SuccessResult and any other code an ErrorResult, with 440 also
            // posting the event.
            return toApiResult(executeResult, token)
        } catch (e: Exception) {
            Timber.d(e.message)
            val finalMsg = when {
                // 440 signals an expired token
                e is retrofit2.HttpException && e.code() == 440 -> {
                    notifyTokenExpired(token)
                    ""
                }
                e is IOException -> "Net Error"
                e is JsonParseException-> {
                    "Server Response Error"
                }
                // Only an HttpException cause with code 440 posts the event; any other
                // NullPointerException still ends with an empty message.
                e is NullPointerException -> {
                    val ce = e.cause
                    if (ce is retrofit2.HttpException) {
                        if (ce.code() == 440) {
                            notifyTokenExpired(token)
                        }
                    }
                    ""
                }
                // Cancellation is rethrown so the cancelled caller stops.
                e is CancellationException -> throw e
                else -> {
                    e.message
                }
            }
            // A null exception message falls back to unknown, while the empty messages of the 440
            // branches stay empty.
            ErrorResult(-1, finalMsg ?: "unknown")
        }
    }

    suspend fun executeForHttpResult(block: suspend () -> HttpResult<*>): HttpResult<*> {
        val token = UserSession.currentUser?.token
        try {
            val executeResult = block.invoke()
            // Called only for its 440 side effect; its mapped value is discarded and the raw
            // result returned, whatever its code.
            toApiResult(executeResult, token)
            return executeResult
        } catch (e: Exception) {
            Timber.d(e.message)
            // -1 stays for parse, NullPointerException and other failures; I/O gives -2, and an
            // HttpException gets its own status below.
            var code = -1
            var finalMsg = when {
                e is retrofit2.HttpException && e.code() == 440 -> {
                    notifyTokenExpired(token)
                    ""
                }
                e is IOException -> {
                    code = -2
                    "Net Error"
                }
                e is JsonParseException-> {
                    "Server Response Error"
                }
                e is NullPointerException -> {
                    val ce = e.cause
                    if (ce is retrofit2.HttpException) {
                        if (ce.code() == 440) {
                            notifyTokenExpired(token)
                        }
                    }
                    ""
                }
                e is CancellationException -> throw e
                else -> {
                    e.message
                }
            }
            // Runs after the message is chosen, so a 500 HttpException yields code 500 with its
            // exception message, and a 440 yields code 440 with an empty message.
            if (e is retrofit2.HttpException) {
                code = e.code()
            }
            // data is null on every error path here, so the casts to HttpResult<T> in the wrappers
            // below still hold at runtime.
            return HttpResult<Any>(code = code, data = null, message = finalMsg ?: "unknown")
        }
    }

    // The names the callers use for the two executors above.
    suspend fun succeedFrom(method: suspend () -> HttpResult<*>) = executeForApiResult(method)
    suspend fun fetch(method: suspend () -> HttpResult<*>) = executeForApiResult(method)
    suspend fun <T> execute(method: suspend () -> HttpResult<T>) = executeForHttpResult(method) as HttpResult<T>
    suspend fun <T> request(method: suspend () -> HttpResult<T>) = executeForHttpResult(method) as HttpResult<T>
    suspend fun <T> callApi(method: suspend () -> HttpResult<T>) = executeForHttpResult(method) as HttpResult<T>
    suspend fun <T> call(method: suspend () -> HttpResult<T>) = executeForHttpResult(method) as HttpResult<T>
    suspend fun <T> submit(method: suspend () -> HttpResult<T>) = executeForHttpResult(method) as HttpResult<T>
    suspend fun <T> safeApiCall(method: suspend () -> HttpResult<T>) = executeForHttpResult(method) as HttpResult<T>
    suspend fun <T> withResultCatching(method: suspend () -> HttpResult<T>) = executeForHttpResult(method) as HttpResult<T>
    suspend fun <T> executeRequest(method: suspend () -> HttpResult<T>) = executeForHttpResult(method) as HttpResult<T>
    // The account calls (ApiCall) give their HttpResult untyped; the caller names the type.
    suspend fun <T> execute(method: app.account.api.ApiCall<*>) = executeForHttpResult { method.fetch() as HttpResult<*> } as HttpResult<T>
    suspend fun <T> request(method: app.account.api.ApiCall<*>) = executeForHttpResult { method.fetch() as HttpResult<*> } as HttpResult<T>

    companion object {
        val gson = Gson()
        // Serializes the map with the shared Gson and tags the body as UTF-8 JSON.
        fun toJsonRequestBody(hashMap: Map<*, *>): RequestBody {
            val json = gson.toJson(hashMap)
            return json.toRequestBody("application/json; charset=UTF-8".toMediaType())
        }

        // The default reads the current session, so pass the request's own token when a sign-in
        // may have happened since.
        fun toApiResult(executeResult: HttpResult<*>, token: String? = UserSession.currentUser?.token): ApiResult {
            return when (executeResult.code) {
                200 -> SuccessResult(executeResult.code, executeResult.message, executeResult.data)
                440 -> {
                    notifyTokenExpired(token)
                    ErrorResult(executeResult.code, executeResult.message)
                }
                else -> {
                    ErrorResult(executeResult.code, executeResult.message)
                }
            }
        }

        /** [token]: the session's token the answered request went out with (the event's observers act on their session's only). */
        fun notifyTokenExpired(token: String? = UserSession.currentUser?.token) {
            val event = NetworkEvent(token)
            // Posted on the k_token_expired key, where observers registered for that key receive
            // the NetworkEvent.
            LiveEventBus.get("k_token_expired", Any::class.java).post(event)
        }
    }
}
