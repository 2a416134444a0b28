/*
 * A Retrofit interface written in Java, where each method takes a Continuation as its last
 * parameter, the shape Retrofit treats as a suspend call. Both methods post a prebuilt body to the
 * same path and decode the same result type.
 */
package app.number;

import com.dormeren.app.feat.billing.entity.ExchangeCoinToStarResult;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Coin-to-star exchange for PayMethodRepository's calls (ExchangeCoinCall, ExchangeCoinStarCall);
 * both send the amount as "number" to the exchange path OrderApi names.
 */
public interface NumberApi {
    @POST("order/diamond-to-gold")
    Object getNumber(@Body RequestBody body, Continuation<? super HttpResult<ExchangeCoinToStarResult>> continuation);

    @POST("order/diamond-to-gold")
    Object getStarNumber(@Body RequestBody body, Continuation<? super HttpResult<ExchangeCoinToStarResult>> continuation);
}
