/*
 * Suspend function object that asks the repository's service for the states of one country,
 * sending a JSON body whose only key is country_iso.
 */
package app.location

import app.network.ApiRequests

class CountryIsoLookup(private val owner: LocationRepository, private val countryIso: String) : suspend () -> com.helper.base.network.HttpResult<List<com.dormeren.app.ui.location.entity.LocationState>> {

    override suspend operator fun invoke() =
        owner.service.value.fetchStates(
            ApiRequests.toJsonRequestBody(
                mapOf("country_iso" to countryIso)
            )
        )
}
