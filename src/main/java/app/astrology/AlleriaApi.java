package app.astrology;

import com.dormeren.app.ui.predictions.entity.CreateUserRequest;
import com.dormeren.app.ui.predictions.entity.Partner;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for the partners a user keeps for readings: add or edit one, delete one.
 */
public interface AlleriaApi {
    @POST("partner/bind-partner")
    Object bindPartner(@Body CreateUserRequest createUserRequest, Continuation<? super HttpResult<Partner>> continuation);

    @POST("partner/delete-partner")
    Object deletePartner(@Body RequestBody requestBody, Continuation<? super HttpResult<String>> continuation);
}
