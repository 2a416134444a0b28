/*
 * Each fetch turns the params map into a JSON request body via ApiRequests and sends it through
 * fetchByMapB.
 */
package app.account.api

import app.network.ApiRequests

class FetchByMapB(private val service: ApiServiceProvider,private val params: Map<*, *>) : ApiCall<Any> {
    override suspend fun fetch(): Any {
        return ApiServiceProvider.getService(service).fetchByMapB(ApiRequests.toJsonRequestBody(params))
    }
}
