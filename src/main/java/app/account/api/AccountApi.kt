/*
 * Retrofit turns each suspend method into a POST to its path, and every result arrives wrapped in
 * HttpResult.
 */
package app.account.api

import com.dormeren.app.ui.login.entity.FaceBookLoginRequest
import com.dormeren.app.ui.login.entity.RequestSmsCode
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import retrofit2.http.Body
import retrofit2.http.POST

/** Sign-in and profile endpoints of the account service. */
interface AccountApi {
    /**
     * RequestSmsCode is a typed body, unlike the map-based calls below.
     */
    @POST("user/send-sms-code")
    suspend fun requestSmsCode(@Body request: RequestSmsCode): HttpResult<Any>

    /**
     * JvmSuppressWildcards keeps the map's value type from compiling to a wildcard, which
     * Retrofit's body conversion needs.
     */
    @POST("user/phone-login")
    suspend fun phoneLogin(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResult<ProfileUser>

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the encoding and Retrofit sends it as
     * is.
     */
    @POST("user/google-login")
    suspend fun fetchByRawMap(@Body params: okhttp3.RequestBody): HttpResult<ProfileUser>

    @POST("user/facebook-login")
    suspend fun loginWithFaceBook(@Body request: FaceBookLoginRequest): HttpResult<ProfileUser>

    @POST("user/email-login")
    suspend fun emailLogin(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResult<ProfileUser>

    @POST("user/send-email-code")
    suspend fun sendEmailCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResult<Any>

    /**
     * bind-email and bind-phone return the updated ProfileUser, as the sign-in calls do.
     */
    @POST("user/bind-email")
    suspend fun bindEmail(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResult<ProfileUser>

    @POST("user/bind-phone")
    suspend fun bindPhone(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResult<ProfileUser>

    @POST("user/get-userinfo")
    suspend fun getUserInfo(): HttpResult<ProfileUser>
}
