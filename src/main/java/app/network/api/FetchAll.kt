package app.network.api

/**
 * Makes the same listGenders call as FetchDefault, with no request body.
 */
class FetchAll(private val holder: UserApiRepository) {
    suspend operator fun invoke() = holder.api.listGenders()
}
