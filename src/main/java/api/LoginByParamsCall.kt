/*
 * Wraps e-mail sign-in as an ApiCall; fetch posts params unchanged to user/email-login and returns
 * its HttpResult of ProfileUser.
 */
package api

import app.account.api.ApiCall
import app.account.api.ApiServiceProvider

/** E-mail sign-in: params holds email and verification_code (the code mailed by [SubmitParamsCall]). */
class LoginByParamsCall(private val service: ApiServiceProvider, private val params: Map<String, Any?>) : ApiCall<Any> {
    override suspend fun fetch(): Any = ApiServiceProvider.getService(service).emailLogin(params)
}
