/*
 * Retrofit service with two POST endpoints declared as suspend functions, each result wrapped in
 * HttpResult. buyTest sends a BuyGardeRenRequest as the body, and getTestList sends no body and
 * returns a GardeRenHistory.
 */
package app.prediction.garderen;

import com.dormeren.app.ui.predictions.gardeRen.entity.BuyGardeRenRequest;
import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenHistory;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GardeRenApi {
    @POST("report/buy-test")
    Object buyTest(@Body BuyGardeRenRequest buyGardeRenRequest, Continuation<? super HttpResult<Object>> continuation);

    @POST("app/get-test-list-v2")
    Object getTestList(Continuation<? super HttpResult<GardeRenHistory>> continuation);
}
