package app.location

/**
 * Loads states through the repository's lazily created service, with no request body.
 */
class LocationStateLoader(private val owner: LocationRepository) {

    suspend operator fun invoke() = owner.service.value.loadStates()
}
