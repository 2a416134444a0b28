/*
 * Wraps the api's fetchHealerList call as a suspend job returning an untyped result.
 */
package app.live.load

class BannerLoadJob(private val repo: SyriTorLazyHolder) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repo.api.fetchHealerList()
}
