package app.raffle

import app.network.ApiClient
import app.network.ApiRequests

/** Runs the lucky draw requests of this package; the API is created on first use. */
class RaffleServiceHolder : ApiRequests() {
    val api: RaffleApi by lazy { ApiClient.createService(RaffleApi::class.java) }
}
