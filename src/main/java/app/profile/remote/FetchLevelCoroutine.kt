/*
 * Built to be passed to ProfileRepository's executors; the first invoke of any profile wrapper
 * builds the shared ProfileApi, and later ones reuse it.
 */
package app.profile.remote

import com.dormeren.app.ui.profile.entity.LevelInfo
import com.helper.base.network.HttpResult

/**
 * Suspend lambda for the level info call; the API is resolved lazily on each invoke.
 */
class FetchLevelCoroutine(private val service: ProfileRepository) : suspend () -> HttpResult<LevelInfo> {
   override suspend operator fun invoke(): HttpResult<LevelInfo> = service.api.value.fetchLevel()
}
