/*
 * Fetches the rank data from the rank module's api on each execute call.
 */
package app.rank

class RemoteFetchFirst(private val rankRepository: RankModule) {
    suspend fun execute() = rankRepository.api.value.fetchRank()
}
