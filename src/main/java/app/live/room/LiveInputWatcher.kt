/*
 * Input handler whose setValue behaviour depends on kind and on the owning view model. Kind 0
 * takes a RoleType for a LiveRoomViewModel and resets the live only when the role changes. Kinds 1
 * and 2 store each typed code. Once the code has exactly six characters, kind 1 submits a login
 * for a LoginViewModel and kind 2 submits a phone binding for a BindPhoneViewModel. The owner is
 * cast to the type its kind expects, so a mismatched pairing throws on the first value.
 */
package app.live.room

import app.bind.BindPhoneViewModel
import app.base.ActionHandler
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.live3.RoleType
import app.login.LoginViewModel
import app.login.PhoneLoginCoroutine
import androidx.lifecycle.viewModelScope

class LiveInputWatcher(
    private val host: BaseViewModel,
    private val kind: Int,
) : ActionHandler<Any?>(null) {

    override fun setValue(value: Any?) {
        val owner = host
        when(kind) {
            0 -> {
                // A null or non-RoleType value throws here.
                val role = value as RoleType
                // check whether changed
                if (this.value != role) {
                    // handle role update
                    val room = owner as LiveRoomViewModel
                    // A role equal to the stored one is dropped without logging, storing or
                    // resetting.
                    timber.log.Timber.d("my new role=$role .. previous=${this.value} .. inPublish=${room.previewing} .. ongoingLive=${room.isOngoingLive()}")
                    super.setValue(role)
                    LiveRoomViewModel.resetLive(room)
                }
            }
            1 -> {
                val phoneDigit = value as String
                // Every keystroke is stored, even a partial code; the length check below only
                // gates submission.
                super.setValue(phoneDigit)
                if (phoneDigit.length != 6) {
                    return
                }
                val lvm = owner as LoginViewModel
                // Any loginType other than 1, including null, takes the email path.
                if (lvm.loginType.value != 1) {
                    // A missing email or code returns silently before loading is shown.
                    val phone = lvm.emailLive.value ?: return
                    val code = lvm.codeLive.value ?: return
                    val action = "email" to phone
                    val code2 = "verification_code" to code
                    lvm.showLoading()
                    // The login runs on the IO dispatcher inside viewModelScope, so it is
                    // cancelled when the view model is cleared.
                    lvm.viewModelScope.launch(Dispatchers.IO) {
                        lvm.loginWithParams(mapOf(action, code2), phone)
                    }
                } else {
                    // phone
                    timber.log.Timber.d("phone=${lvm.phoneLive.value} .. code=***")
                    val phone = lvm.phoneLive.value ?: return
                    val areaCode = lvm.areaCodeLive.value ?: return
                    val code = lvm.codeLive.value ?: return
                    lvm.showLoading()
                    lvm.viewModelScope.launch(Dispatchers.IO) {
                        // The phone path also needs an area code; any missing field returns before
                        // this point.
                        PhoneLoginCoroutine(lvm, phone, areaCode, code).run()
                    }
                }
            }
            else -> {
                val phoneDigit = value as String
                super.setValue(phoneDigit)
                if (phoneDigit.length != 6) {
                    return
                }
                val bpvm = owner as BindPhoneViewModel
                // Any missing field returns before loading is shown, so nothing is sent.
                val phone = bpvm.cellphone.value ?: return
                val country = bpvm.countryCode.value ?: return
                val code = bpvm.codeState.value ?: return
                bpvm.showLoading(true)
                // Phone, country code and the six-character code go out together in one map.
                bpvm.sendSmsCode(
                    mapOf(
                        "cellphone" to phone,
                        "country_code" to country,
                        "verification_code" to code
                    )
                )
            }
        }
    }
}
