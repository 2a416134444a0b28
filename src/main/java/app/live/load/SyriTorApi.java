/*
 * Retrofit service for the voting feature, with four POST endpoints under vote/: one submits a
 * vote, and the others fetch the healer list, the healer ranking and the vote rules. Each method
 * takes a Kotlin Continuation as its last parameter, so Kotlin callers see it as a suspending
 * call. The Object return is either the HttpResult or the coroutine suspension marker. Only
 * submitVote sends a body; the three fetches post with no body. Instances are built through
 * ApiClient.Companion.createService in SyriTorLazyHolder.
 */
package app.live.load;

import com.dormeren.app.feat.syriTor.entity.SyriTorHomeDate;
import com.dormeren.app.feat.syriTor.entity.SyriTorRanking;
import com.dormeren.app.feat.syriTor.entity.SyriTorRule;
import com.dormeren.app.feat.syriTor.entity.VoteRequest;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SyriTorApi {
    /**
     * POST /vote/vote
     *
     * @param request 投票请求体
     * @return 投票结果
     */
    @POST("vote/vote")
    Object submitVote(@Body VoteRequest request, Continuation<? super HttpResult<?>> continuation);

    /**
     * POST /vote/healer-list
     *
     * @return 首页数据
     */
    @POST("vote/healer-list")
    Object fetchHealerList(Continuation<? super HttpResult<SyriTorHomeDate>> continuation);

    /**
     * POST /vote/healer-rank
     *
     * @return 投票排名数据
     */
    @POST("vote/healer-rank")
    Object fetchHealerRank(Continuation<? super HttpResult<SyriTorRanking>> continuation);

    /**
     * POST /vote/vote-rules
     *
     * @return 规则信息
     */
    @POST("vote/vote-rules")
    Object fetchVoteRules(Continuation<? super HttpResult<SyriTorRule>> continuation);
}
