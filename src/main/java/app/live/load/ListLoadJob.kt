/*
 * Wraps the api's fetchHealerRank call as a suspend job returning an untyped result.
 */
package app.live.load

class ListLoadJob(private val repo: SyriTorLazyHolder) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repo.api.fetchHealerRank()
}
