package app.account.api

import app.network.ApiRequests

class FetchByMapC(private val service: ApiServiceProvider,private val params: Map<*, *>) : ApiCall<Any> {
    override suspend fun fetch(): Any {
        // This class calls fetchByMapH, not fetchByMapC; keep the pairing when renaming.
        return ApiServiceProvider.getService(service).fetchByMapH(ApiRequests.toJsonRequestBody(params))
    }
}
