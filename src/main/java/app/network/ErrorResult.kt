/*
 * Failed ApiResult pairing a status code, or -1 from ApiRequests, with its message.
 */
package app.network

import com.helper.base.network.ApiResult

data class ErrorResult(val code: Int, override val message: String?) :
    ApiResult(message) {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
