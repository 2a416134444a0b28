package app.network.api

/**
 * Takes no arguments and returns the gender list from listGenders.
 */
class FetchDefault(private val holder: UserApiRepository) {
    suspend operator fun invoke() = holder.api.listGenders()
}
