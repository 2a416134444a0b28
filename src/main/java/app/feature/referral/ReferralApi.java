/*
 * A Retrofit service that declares two suspend POST calls, each sending its request object as the
 * body and returning a typed HttpResult.
 */
package app.feature.referral;

import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult;
import com.dormeren.app.feat.referral.entity.BindLuckyWheelRequest;
import com.dormeren.app.feat.referral.entity.CreateShareUrl;
import com.dormeren.app.feat.referral.entity.ShareUrlResponse;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReferralApi {

    /**
     * The path is relative and resolves against the Retrofit base URL; both calls suspend until
     * the response is turned into an HttpResult.
     */
    @POST("broadcast/get-live-branch-link")
    Object createShareUrl(
            @Body CreateShareUrl request,
            Continuation<? super HttpResult<ShareUrlResponse>> continuation
    );

    @POST("turntable/upload-draw")
    Object bindLuckyWheel(
            @Body BindLuckyWheelRequest request,
            Continuation<? super HttpResult<LuckyWheelResult>> continuation
    );
}
