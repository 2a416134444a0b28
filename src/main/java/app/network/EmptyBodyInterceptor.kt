/*
 * Passes each response through unchanged, except a 200 whose body is missing or declares zero
 * length, which it rebuilds with a Gson-encoded HttpResult envelope.
 */
package app.network

import com.google.gson.Gson
import com.helper.base.network.HttpResult
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Replaces an empty body of a 200 response with a JSON success envelope.
 */
class EmptyBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalResponse = chain.proceed(request)
        if (originalResponse.code == 200) {
            val originalBody = originalResponse.body
            // A length of -1 (unknown, as with chunked bodies) is not zero, so such bodies pass
            // through untouched.
            if (originalBody == null || originalBody.contentLength() == 0L) {
                // Keeps the original content type, or null when there is no body.
                val mediaType: MediaType?  = originalBody?.contentType()
                val result = Gson().toJson(HttpResult<Any>(code = 200, data = null, message = "Success"))
                val emptyBody = result.toResponseBody(mediaType)
                val builder = originalResponse.newBuilder()
                builder.body(emptyBody)
                return builder.build()
            }
        }
        return originalResponse
    }
}
