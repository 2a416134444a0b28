/*
 * Suspend function object that asks the repository's service for locations matching one state,
 * sending a JSON body whose only key is state_abbr.
 */
package app.location

import app.network.ApiRequests

class StateAbbrLookup(private val owner: LocationRepository, private val stateAbbr: String) : suspend () -> com.helper.base.network.HttpResult<List<com.dormeren.app.ui.alleria.entity.UserLocation>> {

    override suspend operator fun invoke() =
        owner.service.value.findPosition(
            ApiRequests.toJsonRequestBody(
                mapOf("state_abbr" to stateAbbr)
            )
        )
}
