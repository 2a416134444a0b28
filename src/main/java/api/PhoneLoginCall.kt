/*
 * An ApiCall that posts params unchanged to user/phone-login and returns the HttpResult holding
 * the signed-in ProfileUser.
 */
package api

import app.account.api.ApiCall
import app.account.api.ApiServiceProvider

/** Phone sign-in: params holds cellphone, country_code and verification_code. */
class PhoneLoginCall(private val service: ApiServiceProvider, private val params: Map<String, Any?>) : ApiCall<Any> {
    override suspend fun fetch(): Any = ApiServiceProvider.getService(service).phoneLogin(params)
}
