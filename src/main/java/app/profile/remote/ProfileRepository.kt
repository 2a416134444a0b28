/*
 * Routes every profile call through the execute of ApiRequests: the two named executors forward to
 * it unchanged, and updateProfile wraps the edit in UpdateProfileCoroutine first.
 */
package app.profile.remote

import app.network.ApiClient
import app.network.ApiRequests
import com.dormeren.app.ui.profile.entity.EditProfileRequest
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult

/**
 * Holds the ProfileApi service, built on first use. executeRemote and executeState run a call like
 * execute: failures come back as an HttpResult instead of throwing.
 */
class ProfileRepository : ApiRequests() {

    /**
     * Exposed as the Lazy itself, so wrappers read api.value; Kotlin's default lazy is
     * synchronized, so even concurrent first uses build one service.
     */
    val api: Lazy<ProfileApi> = lazy { ApiClient.createService(ProfileApi::class.java) }

    suspend fun <T> executeRemote(method: suspend () -> HttpResult<T>) = execute(method)

    suspend fun <T> executeState(method: suspend () -> HttpResult<T>) = execute(method)

    suspend fun updateProfile(request: EditProfileRequest): HttpResult<ProfileUser> =
        execute(UpdateProfileCoroutine(this, request))
}
