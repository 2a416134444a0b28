/*
 * Declares the order and billing HTTP calls as Retrofit POST endpoints written as Kotlin suspend
 * functions. The trailing Continuation carries the coroutine, and the Object return is either the
 * HttpResult reply or the coroutine-suspended marker. Most calls take a prebuilt RequestBody, so
 * the caller supplies its bytes and content type and no converter touches them.
 */
package app.billing3;

import com.dormeren.app.entities.DataPager;
import com.dormeren.app.feat.billing.entity.BillingConsumeResult;
import com.dormeren.app.feat.billing.entity.EarningRequest;
import com.dormeren.app.feat.billing.entity.ExchangeCoinToStarResult;
import com.dormeren.app.feat.billing.entity.RechargePlan;
import com.dormeren.app.feat.billing.entity.SubscribeVipProduct;
import com.dormeren.app.feat.billing.entity.WalletUpdate;
import com.dormeren.app.ui.earnings.entity.Earning;
import com.dormeren.app.ui.payment.entity.RechargeCreditResult;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderApi {
    @POST("google/check")
    Object checkGooglePurchase(@Body RequestBody body, Continuation<? super HttpResult<BillingConsumeResult>> continuation);

    @POST("order/check-order-status")
    Object checkOrderStatus(@Body RequestBody body, Continuation<? super HttpResult<RechargeCreditResult>> continuation);

    @POST("order/diamond-to-gold")
    Object exchangeDiamondToGold(@Body RequestBody body, Continuation<? super HttpResult<ExchangeCoinToStarResult>> continuation);

    /**
     * Unlike the RequestBody calls, the EarningRequest object is turned into the body by the
     * Retrofit instance's converter, and the reply is one page of earnings wrapped in a DataPager.
     */
    @POST("order/earn-list-v1")
    Object getEarningList(@Body EarningRequest earningRequest, Continuation<? super HttpResult<DataPager<Earning>>> continuation);

    /**
     * Buys a recharge plan with the user's coins; the reply carries the new coin, star and credit
     * balances.
     */
    @POST("order/buy-product")
    Object getProduct(@Body RequestBody body, Continuation<? super HttpResult<ExchangeCoinToStarResult>> continuation);

    @POST("order/recharge-product")
    Object getRechargeProducts(@Body RequestBody body, Continuation<? super HttpResult<List<RechargePlan>>> continuation);

    /**
     * Sends a POST with no body; the reply is a single SubscribeVipProduct, not a list.
     */
    @POST("order/vip-product")
    Object getVipProducts(Continuation<? super HttpResult<SubscribeVipProduct>> continuation);

    @POST("order/googlepay")
    Object purchaseWithGooglePay(@Body RequestBody body, Continuation<? super HttpResult<WalletUpdate>> continuation);
}
