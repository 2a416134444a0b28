package app.cache.keysync

import app.network.ApiClient
import app.network.ApiRequests

/** The lucky wheel's API, created on first use. */
class TurntableApiHolder : ApiRequests() {
    val apiLazy = lazy { ApiClient.createService(TurntableApi::class.java) }
}
