/*
 * Holds the sign-in form state and runs each sign-in way in viewModelScope. Several fields are one
 * LiveData under more than one name, so the login and verification screens bind to different names
 * but read and write the same value. requestCode sends a phone or e-mail code depending on step,
 * verifyCode signs in with that code, and loadProfile saves a signed-in user and posts it to
 * profileState. Google and Facebook sign-ins pass the provider's token to their own coroutines.
 */
package app.login

import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.ApiServiceProvider
import app.base.BaseViewModel
import app.base.Resource
import app.giftcard.ui.CallbackDispatcher
import app.healer.network.HealerRepository
import app.network.ApiRequests
import app.network.SuccessResult
import app.network.api.UserApiRepository
import app.profile.ui.UserSession
import com.dormeren.app.ui.login.entity.RequestSmsCode
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlinx.coroutines.launch

/**
 * Sign-in: phone number and SMS code, Google or Facebook token; a signed-in user is saved in
 * [UserSession] and posted to [profileState].
 */
class LoginViewModel(
    @JvmField val apiService: ApiServiceProvider,
    @JvmField val userApiRepository: UserApiRepository,
    @JvmField val healerRepository: HealerRepository,
) : BaseViewModel() {
    /** The phone number typed in. */
    @JvmField
    val account = MutableLiveData("")
    /**
     * Sent with the phone number in the SMS request and used at phone sign-in; starts as "1".
     */
    @JvmField
    val countryCode = MutableLiveData("1")
    /** The SMS code typed in. */
    @JvmField
    val code = MutableLiveData("")
    /**
     * One LiveData behind loginType, modeLive and verifyType; the value 2 switches requestCode and
     * verifyCode to e-mail.
     */
    @JvmField
    val step = MutableLiveData(0)
    /** The login screen's binding names: the sign-in way (step: 1 phone, 2 e-mail), the phone typed in, the e-mail typed in, and the title text. */
    @JvmField
    val loginType = step
    /**
     * An alias, not a copy: writing through either name changes both.
     */
    @JvmField
    val secondSearchText = account
    @JvmField
    val searchText = MutableLiveData("")
    @JvmField
    val titleText = MutableLiveData<String>()
    /** The verification screen's binding names for the same values: the sign-in way, the code typed in, the country code, the phone and the e-mail. */
    @JvmField
    val modeLive = step
    @JvmField
    val codeLive = code
    @JvmField
    val areaCodeLive = countryCode
    @JvmField
    val phoneLive = account
    @JvmField
    val emailLive = searchText
    /** The sign-in way the code is checked by (1 phone, else e-mail): the same value as [step]. */
    @JvmField
    val verifyType = step
    @JvmField
    val tabState = MutableLiveData(0)
    /** true once a code is sent: LoginActivity opens the verification screen. */
    @JvmField
    val resultState = MutableLiveData<Resource<Boolean>>()
    @JvmField
    val profileState = MutableLiveData<Resource<ProfileUser>>()
    /**
     * Set by showError and cleared by refreshState.
     */
    @JvmField
    val verifyError = ObservableBoolean(false)

    /** When the last code was sent; a new one may be asked for after [actionGetVCodeTimes] ms. */
    @JvmField
    var lastRequestTime = 0L
    val actionGetVCodeTimestamp get() = lastRequestTime
    val actionGetVCodeTimes = 60_000L

    private val facebookCallbacks = CallbackManager.Factory.create()

    fun requestCode() {
        // E-mail mode leaves the phone path entirely.
        if (step.value == 2) return sendEmailCode()
        val phone = account.value.orEmpty()
        // An empty phone sends no request and shows no message.
        if (phone.isEmpty()) return
        viewModelScope.launch {
            showLoading(true)
            // The raw response becomes an ApiResult; the handler gets kind 0 on success and 1 on
            // any other result.
            val result = ApiRequests.toApiResult(SmsCodeCoroutine(this@LoginViewModel, RequestSmsCode(countryCode.value.orEmpty(), phone)).run())
            // The spinner is hidden before the handler runs, whatever the result.
            showLoading(false)
            LoginResultHandler(this@LoginViewModel, if (result is SuccessResult) 0 else 1).invoke(result)
        }
    }

    /** A code already sent: back to its screen, or a new one once the wait is over. */
    fun confirmCode() {
        // With the 60,000 ms wait, pressing 45 s after sending reopens the code screen without a
        // request; pressing 61 s after sends a new code.
        if (System.currentTimeMillis() - lastRequestTime < actionGetVCodeTimes) resultState.value = Resource(true, 1) else requestCode()
    }

    /** A new code was sent: the previous input and its error are cleared. */
    fun refreshState() {
        code.value = ""
        verifyError.set(false)
    }

    fun verifyCode(input: String = code.value.orEmpty()) {
        // Stored first because codeLive is the same LiveData, and verifyByEmail reads it.
        code.value = input
        if (step.value == 2) return verifyByEmail()
        viewModelScope.launch {
            showLoading(true)
            // Its outcome ends the loading: a refused code's message (posted after this, it would be replaced) or the next screen.
            PhoneLoginCoroutine(this@LoginViewModel, account.value.orEmpty(), countryCode.value.orEmpty(), input).run()
        }
    }

    /** Signs in with the phone number and the code typed in. */
    fun verifyByPhone() = verifyCode()

    /** Mails a sign-in code to the e-mail typed in; once sent, the verification screen opens (CallbackDispatcher kind 1). */
    fun sendEmailCode() {
        // emailLive is searchText, the e-mail field; an empty value sends nothing.
        val email = emailLive.value.orEmpty()
        if (email.isEmpty()) return
        viewModelScope.launch {
            CallbackDispatcher(this@LoginViewModel, email, 1).invoke(SubmitParamsCoroutine(this@LoginViewModel, mapOf("email" to email)).run())
        }
    }

    /** Signs in with the e-mail and the code mailed to it. */
    fun verifyByEmail() {
        // A null value stops here, but an empty string goes on to the request.
        val email = emailLive.value ?: return
        val input = codeLive.value ?: return
        viewModelScope.launch {
            showLoading(true)
            loginWithParams(mapOf("email" to email, "verification_code" to input), email)
            // Unlike the phone path, this path hides the spinner itself once loginWithParams
            // returns, whatever the outcome.
            showLoading(false)
        }
    }

    /** Signs in with [params]; [source] labels the analytics events. */
    suspend fun loginWithParams(params: Map<String, Any?>, source: String) = LoginWithParamsCoroutine(this, params, source).run()

    /**
     * Only shows a toast; showError also flags verifyError.
     */
    fun showMessage(message: String?) = showToast(message)

    override fun showError(message: String?) {
        verifyError.set(true)
        showToast(message)
    }

    /** Saves the signed-in user and hands it to the screen. */
    fun loadProfile(user: ProfileUser) {
        // Saved before posting, so an observer of profileState finds the new user in UserSession;
        // postValue also allows calls off the main thread.
        UserSession.saveUser(user)
        showLoading(false)
        profileState.postValue(Resource(user, 1))
    }

    /** The stored user, refreshed from the server while its token holds; null when signed out. */
    suspend fun fetchProfile(): ProfileUser? {
        val cached = UserSession.getCurrentUser() ?: return null
        // A missing user or an empty token returns null with no request.
        if (cached.token.isEmpty()) return null
        // When the refresh brings no data, the cached user is returned unchanged.
        val fresh = apiService.request<ProfileUser>(suspend { ApiServiceProvider.getService(apiService).getUserInfo() }).data ?: return cached
        // The stored copy keeps the cached token whatever the answer holds.
        fresh.token = cached.token
        UserSession.saveUser(fresh)
        return fresh
    }

    fun loginWithGoogle(token: String) {
        viewModelScope.launch { GmailLoginCoroutine(this@LoginViewModel, token).run() }
    }

    fun loginWithFacebook(fragment: Fragment) {
        LoginManager.getInstance().registerCallback(facebookCallbacks, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The granted token fetches the listed profile fields; the answer comes on a
                // callback, and a null profile ends the sign-in with no message.
                GraphRequest.newMeRequest(result.accessToken) { profile, _ ->
                    if (profile != null) viewModelScope.launch { FacebookLoginCoroutine(profile, result.accessToken, this@LoginViewModel).run() }
                }.apply { parameters = android.os.Bundle().apply { putString("fields", "id,name,email,first_name,last_name,picture") } }.executeAsync()
            }

            // A cancelled dialog changes nothing.
            override fun onCancel() {}

            override fun onError(error: FacebookException) = showMessage(error.message)
        })
        // Asks only for public_profile and email; the result arrives on the callback registered
        // above through facebookCallbacks.
        LoginManager.getInstance().logInWithReadPermissions(fragment, facebookCallbacks, listOf("public_profile", "email"))
    }
}
