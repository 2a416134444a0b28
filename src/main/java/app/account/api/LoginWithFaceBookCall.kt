/*
 * Each fetch resolves the service from the provider and passes the stored FaceBookLoginRequest as
 * is to loginWithFaceBook.
 */
package app.account.api

import com.dormeren.app.ui.login.entity.FaceBookLoginRequest

class LoginWithFaceBookCall(private val service: ApiServiceProvider,private val request: FaceBookLoginRequest) : ApiCall<Any> {
    override suspend fun fetch(): Any {
        return ApiServiceProvider.getService(service).loginWithFaceBook(request)
    }
}
