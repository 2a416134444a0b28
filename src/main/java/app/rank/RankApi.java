/*
 * Retrofit endpoints, as suspend-style calls with no request body, for fetching the rank rules and
 * the rank result.
 */
package app.rank;

import com.dormeren.app.feat.rank.entity.RankResult;
import com.dormeren.app.feat.rank.entity.RankRule;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface RankApi {
   @POST("task/rank-rule")
   public abstract Object fetchRankRule(Continuation<? super HttpResult<RankRule>> continuation);

   @POST("task/rank")
   public abstract Object fetchRank(Continuation<? super HttpResult<RankResult>> continuation);
}
