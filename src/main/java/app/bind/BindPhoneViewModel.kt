/*
 * Sends an SMS code to a phone number and binds the number once the code is typed.
 * sendVerificationCode stores the number and country code in the LiveData fields, requests the
 * code, and on success records phoneState and lastSentMillis. Setting codeState to a six-character
 * value turns on loading and calls the map overload of sendSmsCode with the stored number, country
 * code and code; that overload saves the returned user.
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
import com.dormeren.app.ui.login.entity.RequestSmsCode
import kotlinx.coroutines.launch

/**
 * Binding a phone number to the account: an SMS code is sent to [cellphone] under [countryCode];
 * typing its six digits into [codeState] binds the number.
 */
class BindPhoneViewModel(
    @JvmField val apiService: ApiServiceProvider,
    @JvmField val userApiRepository: UserApiRepository,
) : BaseViewModel() {
    @JvmField
    val cellphone = MutableLiveData("")
    @JvmField
    val countryCode = MutableLiveData("1")
    /** The number a code was sent to (the sheet then shows the code page). */
    @JvmField
    val phoneState = MutableLiveData<Resource<String>>()
    /** The code typed in; its sixth digit binds the number. */
    @JvmField
    val codeState: MutableLiveData<String> = object : MutableLiveData<String>("") {
        // Every six-character value sends a bind request, so setting the same full code again
        // sends the request again.
        override fun setValue(value: String?) {
            super.setValue(value)
            if (value?.length != 6) return
            showLoading(true)
            sendSmsCode(mapOf("cellphone" to cellphone.value, "country_code" to countryCode.value, "verification_code" to value))
        }
    }

    /** A new code may be asked for [cooldownMs] after [lastSentMillis]. */
    val cooldownMs = 60_000L
    @JvmField
    var lastSentMillis = 0L

    /** Sends a code to the number typed in. */
    fun sendSmsCode() = sendVerificationCode(cellphone.value, countryCode.value, null)

    /** Binds the number with its code (cellphone, country_code, verification_code). */
    fun sendSmsCode(params: Map<String, Any?>) {
        viewModelScope.launch {
            val result = apiService.request { apiService.service.bindPhone(params) }
            // Turns off the loading that codeState turned on, whether or not the bind succeeded.
            showLoading(false)
            if (result.resultOk()) UserSession.saveUser(result.data?.apply { token = UserSession.currentUser()?.token.orEmpty() })
            else showError(result.message)
        }
    }

    fun sendVerificationCode(phoneNumber: String?, countryCode: String?, callback: ResultCallback<String>?) {
        if (phoneNumber.isNullOrEmpty()) return
        // These stored values are what the codeState bind later sends, so a new request updates
        // them first; a null countryCode keeps the previous value, which starts as "1".
        cellphone.value = phoneNumber
        if (countryCode != null) this.countryCode.value = countryCode
        viewModelScope.launch {
            showLoading(true)
            // Reads the LiveData field instead of the parameter, so a null parameter falls back to
            // the stored code; the setValue above has already changed the field when a code was
            // given.
            val result = apiService.request { apiService.service.requestSmsCode(RequestSmsCode(this@BindPhoneViewModel.countryCode.value.orEmpty(), phoneNumber)) }
            showLoading(false)
            if (result.resultOk()) {
                lastSentMillis = System.currentTimeMillis()
                phoneState.value = Resource(phoneNumber, 1)
                callback?.onSuccess(phoneNumber, result.code, result.message, null)
            } else {
                callback?.onFailure(null, result.code, result.message, null) ?: showError(result.message)
            }
        }
    }
}
