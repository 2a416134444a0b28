/*
 * Declares the challenge and badge endpoints as Retrofit POST calls, each a Kotlin suspend
 * function seen from Java. The trailing Continuation receives the HttpResult, and the Object
 * return is either that result or the suspension marker. Three calls send a RequestBody built by
 * the caller; the two list calls send no body.
 */
package app.challenge;

import com.dormeren.app.feat.challenge.entity.ChallengeMedal;
import com.dormeren.app.feat.challenge.entity.ChallengeMedalList;
import com.dormeren.app.feat.challenge.entity.ChallengeType;
import com.dormeren.app.feat.challenge.entity.ChallengeTypeDetails;
import com.dormeren.app.feat.challenge.entity.SubmitChallengeResult;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChallengeApi {
    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this service.
     */
    @POST("user/challenge-list")
    Object getChallengeTypes(Continuation<? super HttpResult<List<ChallengeType>>> continuation);

    @POST("user/badge-list")
    Object getBadgeList(Continuation<? super HttpResult<ChallengeMedalList>> continuation);

    /**
     * Submits a finished challenge; the request body is an RequestBody built by the caller.
     */
    @POST("user/challenge-done")
    Object submitChallenge(@Body RequestBody request, Continuation<? super HttpResult<SubmitChallengeResult>> continuation);

    /**
     * Fetches per-challenge details; the body carries the selection parameters as an RequestBody.
     */
    @POST("user/challenge-detail-list")
    Object getChallengeDetailList(@Body RequestBody request, Continuation<? super HttpResult<ChallengeTypeDetails>> continuation);

    /**
     * Returns a single ChallengeMedal, chosen by whatever the caller puts in the body.
     */
    @POST("user/badge-info")
    Object getBadgeInfo(@Body RequestBody request, Continuation<? super HttpResult<ChallengeMedal>> continuation);
}
