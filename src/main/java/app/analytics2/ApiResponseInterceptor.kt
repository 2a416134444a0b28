/*
 * Inspects responses to POST calls, except /tarot/chat, whose request body is absent or at most
 * 50000 bytes, parsing the body as HttpResult JSON. An unparsable body or a result that is not OK
 * is reported through Analytics.logApiError. Code 550 on four prediction or tarot paths also logs
 * joined_subscribe_page and posts the page name on the k_subscription LiveEventBus channel after
 * 200 ms. The response is always returned as received.
 */
package app.analytics2

import app.format.JsonUtils
import com.helper.base.network.HttpResult
import com.jeremyliao.liveeventbus.LiveEventBus
import logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import requests.toJSONString
import java.nio.charset.Charset

class ApiResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptorChain = (chain as RealInterceptorChain)
        val request = chain.request()
        // The request proceeds before any check, so these checks never change what is sent.
        val response = interceptorChain.proceed(request)
        val path = request.url.encodedPath
        if (path.equals("/tarot/chat", true)) {
            return response
        }
        if (!request.method.equals("POST", true)) {
            return response
        }
        val requestBody = request.body
        // An unknown length is reported as -1, so such bodies pass this check.
        if (requestBody == null || requestBody.contentLength() <= 50000L) {
            val body = response.body
            if (body != null) {
                // Read a copy of the buffered body so the response stays readable downstream
                val source = body.source()
                // Asking for Long.MAX_VALUE bytes pulls the whole body into the buffer before it
                // is cloned.
                source.request(9223372036854775807L)
                val buffer = source.buffer
                val cloned = buffer.clone()
                // Decodes with the platform default charset, not the charset the response
                // declares.
                val charset = Charset.defaultCharset()
                val json = cloned.readString(charset)
                // An empty body and a parse failure both give null and are reported as not object.
                val data = (if (json.isEmpty()) null else try {
                    JsonUtils.getGson().fromJson(json, HttpResult::class.java)
                } catch (e: Exception) {
                    Logger2.tree.error("e = $e")
                    null
                }) as HttpResult<*>?
                if (data == null) {
                    val message = "Api($path) response not support"
                    Logger2.tree.error(message)
                    val parameters = if (requestBody != null) requestBody.toJSONString() else ""
                    Analytics.logApiError(path, parameters, "not object")
                } else if (!data.resultOk()) {
                    val parameters2 = if (requestBody != null) requestBody.toJSONString() else ""
                    Analytics.logApiError(path, parameters2, json)
                    if (data.code == 550) {
                        // Only these four paths map to a subscribe-page source; for example, 550
                        // from /tarot/card-meaning gives Tarocard.
                        val from = when (path) {
                            "/predictions/synastryv2" -> "Alleria"
                            "/predictions/horoscopes" -> "Horoscope"
                            "/predictions/house-report" -> "MapaAstral"
                            "/tarot/card-meaning" -> "Tarocard"
                            else -> null
                        }
                        if (from != null) {
                            Analytics.logJoinedSubscribePage(from)
                            // The page name reaches k_subscription observers 200 ms after the API
                            // error is logged.
                            LiveEventBus
                                .get("k_subscription", Any::class.java)
                                .postDelay(from, 200L)
                        }
                    }
                } else {
                    val parameters3 = if (requestBody != null) requestBody.toJSONString() else ""
                }
            }
        }
        return response
    }
}
