/*
 * Each extension runs one request inside the holder's execute; the api getter builds the holder's
 * lazy service on first use.
 */
package app.live.load

import com.dormeren.app.feat.syriTor.entity.SyriTorHomeDate
import com.dormeren.app.feat.syriTor.entity.SyriTorRanking
import com.dormeren.app.feat.syriTor.entity.VoteRequest
import com.helper.base.network.HttpResult

// The members the SyriTor view model and load jobs call on SyriTorLazyHolder, each one request of SyriTorApi.

val SyriTorLazyHolder.api: SyriTorApi get() = apiLazy.value

/** The healer list with the top three; the home screen, its vote data and its header all read it. */
suspend fun SyriTorLazyHolder.loadBanner() = execute { BannerLoadJob(this)() as HttpResult<SyriTorHomeDate> }

/**
 * Sends the same healer-list request as loadList.
 */
suspend fun SyriTorLazyHolder.loadCount() = execute { api.fetchHealerList() }

suspend fun SyriTorLazyHolder.loadList() = execute { api.fetchHealerList() }

/** The vote ranking (vote/healer-rank): the top healers, the voted ones and the user's own place. */
suspend fun SyriTorLazyHolder.loadRanking() = execute { ListLoadJob(this)() as HttpResult<SyriTorRanking> }

/**
 * Any HttpResult passes this cast whatever its body type; anything else throws ClassCastException.
 */
suspend fun SyriTorLazyHolder.submitVote(request: VoteRequest) = execute { VoteSubmitJob(this, request)() as HttpResult<*> }
