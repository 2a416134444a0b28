/*
 * Builds one HealerApi through ApiClient when the repository is created and routes calls through
 * inherited ApiRequests helpers. loadData and load are plain aliases of execute; getExperts goes
 * through safeApiCall with expertTypeId in a JSON body.
 */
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

    /** The healer experts, of one expert type when expertTypeId is given. */
    suspend fun getExperts(expertTypeId: Int? = null) =
        safeApiCall { api.getExperts(ApiRequests.toJsonRequestBody(mapOf("expert_type_id" to expertTypeId))) }
}
