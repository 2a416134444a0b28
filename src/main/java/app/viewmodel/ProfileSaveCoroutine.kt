/*
 * Runs the same request as fetchProfile, but on failure it shows no error and returns nothing to
 * the caller.
 */
package app.viewmodel

import app.profile.remote.FetchProfileUserCoroutine
import app.profile.ui.UserSession
import com.dormeren.app.ui.profile.entity.ProfileUser

/** 拉取用户资料，成功时更新本地会话。 */
internal suspend fun ProfileViewModel2.saveProfile() {
    val result = profileRepository.executeRemote(FetchProfileUserCoroutine(profileRepository))
    if (result.resultOk()) {
        UserSession.saveUser(result.data as ProfileUser)
    }
}
