package app.viewmodel

import app.profile.remote.InitProfileCoroutine

/** init 块中启动的请求，返回 executeRemote 的结果。 */
internal suspend fun ProfileViewModel2.initProfile() =
    profileRepository.executeRemote(InitProfileCoroutine(profileRepository))
