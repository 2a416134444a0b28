package app.network

import com.google.firebase.b_2
import com.google.gson.h
import com.helper.base.network.HttpResult
import h20.d0_2
import h20.e0_2
import h20.g0_2
import h20.u0_2
import h20.x0_2
import okhttp3.internal.http.RealInterceptorChain

/**
 * Replaces an empty body of a 200 response with a JSON success envelope.
 */
class EmptyBodyInterceptor : e0_2 {
    override fun intercept(chain: d0_2): u0_2 {
        val request = chain.request()
        val originalResponse = b_2.K(chain as RealInterceptorChain, request)
        // Non-200 responses, including empty ones, pass through unchanged.
        if (originalResponse.d == 200) {
            val originalBody = originalResponse.x
            // A body with unknown length (-1) is not treated as empty and is left as is.
            if (originalBody == null || originalBody.contentLength() == 0L) {
                // Keeps the original content type; null when there was no body at all.
                val mediaType: g0_2?  = originalBody?.contentType()
                // Serialises the same envelope shape the API parser expects, so callers see code
                // 200 and message "Success".
                val result = h().i(HttpResult<Any>(code = 200, data = null, message = "Success"))
                val emptyBody = x0_2.b(result, mediaType)
                val builder = originalResponse.k()
                builder.g = emptyBody
                return builder.a()
            }
        }
        return originalResponse
    }
}
