/*
 * Each fetch turns the params map into a JSON request body via ApiRequests and sends it through
 * fetchByMapH.
 */
package app.account.api

import app.network.ApiRequests

class FetchByMapH(private val service: ApiServiceProvider,private val params: Map<*, *>) : ApiCall<Any> {
    override suspend fun fetch(): Any {
        return ApiServiceProvider.getService(service).fetchByMapH(ApiRequests.toJsonRequestBody(params))
    }
}
