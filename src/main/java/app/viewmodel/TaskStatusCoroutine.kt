/*
 * Builds a new single-entry parameter map on every call and hands it, with the repository, to
 * SubmitProfileMapCoroutine.
 */
package app.viewmodel

import app.profile.remote.SubmitProfileMapCoroutine

/** 以 task_id = 3 提交任务状态并返回结果。 */
internal suspend fun ProfileViewModel2.runTaskStatus() =
    run {
        val taskId = 3
        val params = mapOf("task_id" to taskId)
        profileRepository.executeState(SubmitProfileMapCoroutine(profileRepository, params))
    }
