package app.location

import app.network.ApiRequests

/**
 * Sends the country ISO code as a JSON body keyed "country_iso" to the shared service.
 */
class CountryIsoLookup(private val owner: LocationRepository, private val countryIso: String) {

    suspend operator fun invoke() =
        owner.service.value.lookupCountryIso(
            ApiRequests.toJsonRequestBody(
                mapOf("country_iso" to countryIso)
            )
        )
}
