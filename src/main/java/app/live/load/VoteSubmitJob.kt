/*
 * Wraps submitting the given VoteRequest through the api as a suspend job returning an untyped
 * result.
 */
package app.live.load

import com.dormeren.app.feat.syriTor.entity.VoteRequest

class VoteSubmitJob(private val repo: SyriTorLazyHolder, private val request: VoteRequest) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repo.api.submitVote(request)
}
