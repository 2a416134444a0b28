/*
 * Holds one TurntableApi service, built lazily, and reads the wheel through it inside the
 * inherited execute.
 */
package app.cache.keysync

import app.network.ApiClient
import app.network.ApiRequests
import app.network.api.UserApiRepository

/** The lucky wheel's API, created on first use. AppModules builds it with the user service. */
class TurntableApiHolder(@JvmField val userApiRepository: UserApiRepository = UserApiRepository()) : ApiRequests() {
    /**
     * The service is built on the first read of value and then reused.
     */
    val apiLazy = lazy { ApiClient.createService(TurntableApi::class.java) }

    /** The wheel's prizes and the spins the user has left. */
    suspend fun fetchLuckyWheel() = execute { apiLazy.value.getTurntable() }
}
