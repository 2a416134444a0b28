/*
 * Declares suspend Retrofit calls in their Java shape: each method takes the Continuation a Kotlin
 * suspend call supplies and returns Object, either the result or the suspension marker. Bodies are
 * either typed requests or a RequestBody that callers encode themselves, and every answer arrives
 * wrapped in HttpResult.
 */
package app.astrology;

import com.dormeren.app.ui.alleria.entity.AlleriaConfig;
import com.dormeren.app.ui.alleria.entity.AlleriaOrder;
import com.dormeren.app.entities.DataPager;
import com.dormeren.app.ui.alleria.entity.CreatePartnerRequest;
import com.dormeren.app.ui.alleria.entity.CreatePartnerResponse;
import com.dormeren.app.ui.predictions.entity.CreateUserRequest;
import com.dormeren.app.ui.predictions.entity.Partner;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dormeren.app.ui.alleria.entity.AlleriaConfig;
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetailRequest;
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails;
import com.dormeren.app.ui.alleria.entity.AlleriaOrderShareLink;
import com.dormeren.app.ui.alleria.entity.AlleriaResult;
import com.dormeren.app.ui.alleria.entity.UnlockAlleriaOrderResponse;
import com.dormeren.app.ui.predictions.entity.UnlockAlleriaOrderRequest;

/**
 * Retrofit endpoints for the partners a user keeps for readings (add or edit one, delete one) and for Alleria
 * readings: buy some, order one for a partner, join an order a partner's invite names.
 */
public interface AlleriaApi {
    // Alleria orders: the user's allowance and price, one order, its reading (a category at a time), unlocking it
    // (a free reading, a gift card or credits), cancelling or deleting it, and its invite link.
    @POST("alleria/get-config")
    Object getAlleriaConfig(Continuation<? super HttpResult<AlleriaConfig>> continuation);

    /**
     * The order id goes in a caller-built RequestBody; OrderDetailLoader sends it as JSON under
     * the key order_id.
     */
    @POST("alleria/order-detail")
    Object getOrderDetail(@Body RequestBody requestBody, Continuation<? super HttpResult<AlleriaOrderDetails>> continuation);

    /**
     * Answered as an AlleriaResult; AlleriaRequestSender calls this.
     */
    @POST("alleria/order-result")
    Object getOrderResult(@Body AlleriaOrderDetailRequest request, Continuation<? super HttpResult<AlleriaResult>> continuation);

    /**
     * AlleriaOrderUnlocker sends this; the unlock request is a typed body.
     */
    @POST("alleria/unlock-order")
    Object unlockOrder(@Body UnlockAlleriaOrderRequest request, Continuation<? super HttpResult<UnlockAlleriaOrderResponse>> continuation);

    /**
     * cancel-order, delete-order, delete-partner and bind-invite answer with a plain string rather
     * than a typed entity.
     */
    @POST("alleria/cancel-order")
    Object cancelOrder(@Body RequestBody requestBody, Continuation<? super HttpResult<String>> continuation);

    @POST("alleria/delete-order")
    Object deleteOrder(@Body RequestBody requestBody, Continuation<? super HttpResult<String>> continuation);

    /**
     * Returns the order's share-link entity, built from a caller-encoded body.
     */
    @POST("alleria/share-link")
    Object getShareLink(@Body RequestBody requestBody, Continuation<? super HttpResult<AlleriaOrderShareLink>> continuation);

    /**
     * Binds a partner from a CreateUserRequest; the answer is the resulting Partner.
     */
    @POST("partner/bind-partner")
    Object bindPartner(@Body CreateUserRequest createUserRequest, Continuation<? super HttpResult<Partner>> continuation);

    @POST("partner/delete-partner")
    Object deletePartner(@Body RequestBody requestBody, Continuation<? super HttpResult<String>> continuation);

    /**
     * Buying answers with an AlleriaConfig, the type that get-config also returns.
     */
    @POST("alleria/buy-alleria")
    Object buyAlleria(@Body RequestBody requestBody, Continuation<? super HttpResult<AlleriaConfig>> continuation);

    /**
     * Starting an order answers with a CreatePartnerResponse entity, which PartnerResponses wraps
     * under a typealias of the same simple name.
     */
    @POST("alleria/create-alleria")
    Object createAlleria(@Body CreatePartnerRequest createPartnerRequest, Continuation<? super HttpResult<CreatePartnerResponse>> continuation);

    @POST("alleria/order-result")
    Object getCategoryDetails(@Body AlleriaOrderDetailRequest request, Continuation<? super HttpResult<AlleriaOrderDetails>> continuation);

    /**
     * The answer is a DataPager of AlleriaOrder, one page of the list.
     */
    @POST("alleria/order-list")
    Object getOrderList(@Body RequestBody requestBody, Continuation<? super HttpResult<DataPager<AlleriaOrder>>> continuation);

    @POST("alleria/bind-invite")
    Object bindInvite(@Body RequestBody requestBody, Continuation<? super HttpResult<String>> continuation);
}
