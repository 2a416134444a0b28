/*
 * ApiResult built from a 200 HttpResult, keeping its code, message and data.
 */
package app.network

import com.helper.base.network.ApiResult

data class SuccessResult(val code: Int, override val message: String?, val data: Any?) :
    ApiResult(message) {
    override fun toString(): String = "Success(code=$code, message=$message, data=$data)"
}
