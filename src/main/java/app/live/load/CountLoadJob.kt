/*
 * Wraps the api's fetchVoteRules call as a suspend job returning an untyped result.
 */
package app.live.load

class CountLoadJob(private val repo: SyriTorLazyHolder) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repo.api.fetchVoteRules()
}
