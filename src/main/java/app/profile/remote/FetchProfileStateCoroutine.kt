/*
 * A suspend function object: invoking it returns fetchProfileState's untyped HttpResult from the
 * repository's api.
 */
package app.profile.remote

import com.helper.base.network.HttpResult

class FetchProfileStateCoroutine(private val service: ProfileRepository) : suspend () -> HttpResult<Any> {
   override suspend operator fun invoke(): HttpResult<Any> = service.api.value.fetchProfileState()
}
