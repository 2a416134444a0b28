package app.account.api

import app.network.ApiRequests

class FetchByMapH(private val service: ApiServiceProvider,private val params: Map<*, *>) : ApiCall<Any> {
    override suspend fun fetch(): Any {
        // This class calls fetchByMapC, not fetchByMapH; keep the pairing when renaming.
        return ApiServiceProvider.getService(service).fetchByMapC(ApiRequests.toJsonRequestBody(params))
    }
}
