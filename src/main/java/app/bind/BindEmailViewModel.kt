/*
 * Sends a bind-email code and then binds the address once the code is entered.
 * sendVerificationCode turns loading on and off around submitEmail, records the address in
 * emailState and reports the outcome through the callback. submitEmail stamps lastSentMillis on
 * success. verifyCode posts the address and code, and on success saves the returned user with the
 * current session token.
 */
package app.bind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.ApiServiceProvider
import app.base.BaseViewModel
import app.base.Resource
import app.network.api.UserApiRepository
import app.profile.ui.UserSession
import com.dormeren.app.settings.ResultCallback
import com.helper.base.network.HttpResult
import kotlinx.coroutines.launch

/**
 * Binding an e-mail address to the account: a code is mailed to it, and the code typed in binds it.
 * [emailState] holds the address a code was sent to.
 */
class BindEmailViewModel(
    @JvmField val apiService: ApiServiceProvider,
    @JvmField val userApiRepository: UserApiRepository,
) : BaseViewModel() {
    @JvmField
    val emailState = MutableLiveData<Resource<String>>()

    /** A new code may be asked for [cooldownMs] after [lastSentMillis]. */
    val cooldownMs = 60_000L
    @JvmField
    var lastSentMillis = 0L

    /** Mails a code for binding (email, type). */
    suspend fun submitEmail(params: Map<String, Any?>?): HttpResult<Any> {
        val result = apiService.request { apiService.service.sendEmailCode(params.orEmpty()) }
        if (result.resultOk()) lastSentMillis = System.currentTimeMillis()
        return result
    }

    fun sendVerifyEmail(email: String) = sendVerificationCode(email, null)

    fun sendVerificationCode(email: String?, callback: ResultCallback<String>?) {
        // A null or empty address sends nothing and calls no callback.
        if (email.isNullOrEmpty()) return
        viewModelScope.launch {
            showLoading(true)
            val result = submitEmail(mapOf("email" to email, "type" to "bind-email"))
            showLoading(false)
            if (result.resultOk()) {
                emailState.value = Resource(email, 1)
                callback?.onSuccess(email, result.code, result.message, null)
            } else {
                // When no callback is given, the failure message goes to showError.
                callback?.onFailure(null, result.code, result.message, null) ?: showError(result.message)
            }
        }
    }

    /** Binds [email] once [code] is the one mailed; the signed-in user then carries the address. */
    fun verifyCode(email: String?, code: String, callback: ResultCallback<Boolean>) {
        // Does nothing unless the address is non-empty and the code is exactly six characters
        // long; for example, "12345" is ignored and no callback is called.
        if (email.isNullOrEmpty() || code.length != 6) return
        viewModelScope.launch {
            val result = apiService.request { apiService.service.bindEmail(mapOf("email" to email, "verification_code" to code)) }
            if (result.resultOk()) {
                // The current user's token, or an empty string when no one is signed in, is copied
                // onto the returned user before the user is saved.
                UserSession.saveUser(result.data?.apply { token = UserSession.currentUser()?.token.orEmpty() })
                callback.onSuccess(true, result.code, result.message, null)
            } else {
                callback.onFailure(false, result.code, result.message, null)
            }
        }
    }
}
