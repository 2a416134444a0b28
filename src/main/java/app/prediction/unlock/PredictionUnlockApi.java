/*
 * Retrofit service for unlocking predictions, with three POST endpoints declared as suspend
 * functions whose results come wrapped in HttpResult. buyReport sends an UnlockPredictionRequest
 * and returns an UnlockPredictionResponse. getReportList takes no body and returns a list of
 * PredictionUnlockState. validateRedeemCode sends a ValidateRedeemCodeRequest and returns a
 * ValidateRedeemCodeResponse.
 */
package app.prediction.unlock;

import com.dormeren.app.ui.home.predictionCategory.entity.PredictionUnlockState;
import com.dormeren.app.ui.home.predictionCategory.entity.UnlockPredictionRequest;
import com.dormeren.app.ui.home.predictionCategory.entity.UnlockPredictionResponse;
import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeRequest;
import com.dormeren.app.ui.home.predictionCategory.entity.ValidateRedeemCodeResponse;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PredictionUnlockApi {
    @POST("report/buy-report")
    Object buyReport(@Body UnlockPredictionRequest unlockPredictionRequest, Continuation<? super HttpResult<UnlockPredictionResponse>> continuation);

    @POST("report/report-list-v2")
    Object getReportList(Continuation<? super HttpResult<List<PredictionUnlockState>>> continuation);

    @POST("redeem-code/validate")
    Object validateRedeemCode(@Body ValidateRedeemCodeRequest validateRedeemCodeRequest, Continuation<? super HttpResult<ValidateRedeemCodeResponse>> continuation);
}
