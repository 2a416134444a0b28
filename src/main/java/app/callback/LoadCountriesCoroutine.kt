/*
 * Fetches the country list by passing a LocationStateLoader, built on the same repository, through
 * the repository's call.
 */
package app.callback

import app.location.LocationStateLoader

suspend fun loadCountries(vm: LocationViewModel): Any =
    vm.locationRepository.call(LocationStateLoader(vm.locationRepository))
