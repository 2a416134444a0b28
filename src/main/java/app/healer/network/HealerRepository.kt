package app.healer.network

import app.network.ApiClient
import app.network.ApiRequests

/**
 * Healer calls; each continuation in this package calls one member of api.
 */
class HealerRepository : ApiRequests() {
    val api: HealerApi = ApiClient.createService(HealerApi::class.java)

    suspend fun <T> loadData(method: suspend () -> com.helper.base.network.HttpResult<T>) = execute(method)
    suspend fun <T> load(method: suspend () -> com.helper.base.network.HttpResult<T>) = execute(method)
}
