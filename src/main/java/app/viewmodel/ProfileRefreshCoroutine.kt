package app.viewmodel

import app.profile.remote.RefreshProfileCoroutine

/** refresh() 使用的请求块，返回 executeRemote 的结果。 */
internal suspend fun ProfileViewModel2.refreshProfile() =
    profileRepository.executeRemote(RefreshProfileCoroutine(profileRepository))
