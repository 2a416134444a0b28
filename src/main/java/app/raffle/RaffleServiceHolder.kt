/*
 * The RaffleApi service is created through getService on first access and then reused.
 */
package app.raffle

import app.network.ApiRequests

/** The lucky-draw repository: its requests run through the executors of [ApiRequests]. */
class RaffleServiceHolder : ApiRequests() {
    val api: RaffleApi by createUnsafeLazy { getService<RaffleApi>() }
}
