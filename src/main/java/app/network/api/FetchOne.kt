package app.network.api

/**
 * Calls suggestHealerFollows with no request body or arguments.
 */
class FetchOne(private val holder: UserApiRepository) {
    suspend operator fun invoke() = holder.api.suggestHealerFollows()
}
