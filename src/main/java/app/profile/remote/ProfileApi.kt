/*
 * A Retrofit interface whose calls are all POSTs; only the edit and the task report send a body,
 * and the rest go out empty.
 */
package app.profile.remote

import com.dormeren.app.ui.profile.entity.EditProfileRequest
import com.dormeren.app.ui.profile.entity.LevelInfo
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The signed-in user's own profile. Every read returns the whole profile (counts, settings and
 * state are fields of it); edits return the saved profile.
 */
interface ProfileApi {

    /**
     * fetchProfile and the four calls after it post the same path with no body, so they send
     * identical requests and differ only in name.
     */
    @POST("user/get-userinfo")
    suspend fun fetchProfile(): HttpResult<ProfileUser>

    @POST("user/get-userinfo")
    suspend fun refreshProfile(): HttpResult<ProfileUser>

    @POST("user/get-userinfo")
    suspend fun syncProfile(): HttpResult<ProfileUser>

    @POST("user/get-userinfo")
    suspend fun fetchProfileStats(): HttpResult<ProfileUser>

    @POST("user/get-userinfo")
    suspend fun fetchProfileSettings(): HttpResult<ProfileUser>

    /** Deletes the signed-in user's account (the settings' delete confirmation, CallbackAdapter 4). */
    @POST("user/delete-account")
    suspend fun fetchProfileState(): HttpResult<Any>

    @POST("user/save-userinfo")
    suspend fun updateProfile(@Body request: EditProfileRequest): HttpResult<ProfileUser>

    /** The signed-in user's level, experience and the level table (the level page). */
    @POST("user/level-info")
    suspend fun fetchLevel(): HttpResult<LevelInfo>

    /**
     * The caller builds the body, so its keys are not fixed here; the reply's data is typed only
     * as Any.
     */
    @POST("user/task-done")
    suspend fun submitProfileMap(@Body body: RequestBody): HttpResult<Any>
}
