/*
 * Suspend function object that fetches the country list from the repository's service, with no
 * request body.
 */
package app.location

class LocationStateLoader(private val owner: LocationRepository) : suspend () -> com.helper.base.network.HttpResult<List<com.dormeren.app.ui.location.entity.LocationCountry>> {

    override suspend operator fun invoke() = owner.service.value.fetchCountries()
}
