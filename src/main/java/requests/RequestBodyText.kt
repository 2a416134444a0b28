/*
 * Copies the body by writing it into a fresh okio Buffer and decoding that buffer as UTF-8.
 */
package requests

import okhttp3.RequestBody
import okio.Buffer

/** The body as text (the request's JSON), for logging; "" when it can't be read. */
fun RequestBody.toJSONString(): String = try {
    Buffer().also { writeTo(it) }.readUtf8()
} catch (e: Exception) {
    ""
}
