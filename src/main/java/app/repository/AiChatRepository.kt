/*
 * Owns one AiChatApi service, created by ApiClient on first access; both greet and the streamed
 * reply use that instance.
 */
package app.repository

import app.network.ApiClient
import app.network.ApiRequests

class AiChatRepository : ApiRequests() {

    val api: AiChatApi by lazy {
        ApiClient.createService(AiChatApi::class.java)
    }

    /** The same service; its reply call reads the body as it streams in. */
    val streamApi: AiChatApi get() = api
}
