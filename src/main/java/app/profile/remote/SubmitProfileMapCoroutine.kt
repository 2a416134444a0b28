/*
 * Keeps a field map from construction and, when invoked, turns it into a JSON request body through
 * ApiRequests for submitProfileMap.
 */
package app.profile.remote

import com.helper.base.network.HttpResult
import app.network.ApiRequests

class SubmitProfileMapCoroutine(private val service: ProfileRepository, private val map: Map<String, Any?>) : suspend () -> HttpResult<Any> {
   override suspend operator fun invoke(): HttpResult<Any> = service.api.value.submitProfileMap(ApiRequests.toJsonRequestBody(map))
}
