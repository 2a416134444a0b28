package app.rank

class RemoteFetchFirst(private val service: RankModule) {
    /**
     * The api value is read at each call, not when this object is built.
     */
    suspend fun execute() = service.api.value.fetchRankRule()
}
