package app.viewmodel

import app.profile.remote.SyncProfileCoroutine

/** 通过 executeState 同步资料并返回结果。 */
internal suspend fun ProfileViewModel2.syncProfile() =
    profileRepository.executeState(SyncProfileCoroutine(profileRepository))
