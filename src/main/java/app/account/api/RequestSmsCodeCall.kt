/*
 * Each fetch resolves the service from the provider and passes the stored RequestSmsCode as is to
 * requestSmsCode.
 */
package app.account.api

import com.dormeren.app.ui.login.entity.RequestSmsCode

class RequestSmsCodeCall(private val service: ApiServiceProvider,private val request: RequestSmsCode) : ApiCall<Any> {
    override suspend fun fetch(): Any {
        return ApiServiceProvider.getService(service).requestSmsCode(request)
    }
}
