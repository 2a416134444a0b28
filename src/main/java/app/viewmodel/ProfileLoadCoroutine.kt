package app.viewmodel

import app.profile.remote.FetchProfileStateCoroutine

/** 通过 executeState 加载资料状态并返回结果。 */
internal suspend fun ProfileViewModel2.loadProfile() =
    profileRepository.executeState(FetchProfileStateCoroutine(profileRepository))
