package app.astrology;

import com.dormeren.app.ui.alleria.entity.AlleriaConfig;
import com.dormeren.app.ui.alleria.entity.CreatePartnerRequest;
import com.dormeren.app.ui.alleria.entity.CreatePartnerResponse;
import com.dormeren.app.ui.predictions.entity.CreateUserRequest;
import com.dormeren.app.ui.predictions.entity.Partner;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for the partners a user keeps for readings (add or edit one, delete one) and for Alleria
 * readings: buy some, order one for a partner, join an order a partner's invite names.
 */
public interface AlleriaApi {
    @POST("partner/bind-partner")
    Object bindPartner(@Body CreateUserRequest createUserRequest, Continuation<? super HttpResult<Partner>> continuation);

    @POST("partner/delete-partner")
    Object deletePartner(@Body RequestBody requestBody, Continuation<? super HttpResult<String>> continuation);

    @POST("alleria/buy-alleria")
    Object buyAlleria(@Body RequestBody requestBody, Continuation<? super HttpResult<AlleriaConfig>> continuation);

    @POST("alleria/create-alleria")
    Object createAlleria(@Body CreatePartnerRequest createPartnerRequest, Continuation<? super HttpResult<CreatePartnerResponse>> continuation);

    @POST("alleria/bind-invite")
    Object bindInvite(@Body RequestBody requestBody, Continuation<? super HttpResult<String>> continuation);
}
