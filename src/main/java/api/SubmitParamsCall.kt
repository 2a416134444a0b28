/*
 * An ApiCall posting params unchanged to user/send-email-code; its HttpResult carries no typed
 * payload.
 */
package api

import app.account.api.ApiCall
import app.account.api.ApiServiceProvider

/** Mails a sign-in code: params holds the email the code goes to. */
class SubmitParamsCall(private val service: ApiServiceProvider, private val params: Map<String, Any?>) : ApiCall<Any> {
    override suspend fun fetch(): Any = ApiServiceProvider.getService(service).sendEmailCode(params)
}
