/*
 * Declares two Retrofit POST calls for live co-hosting as Kotlin suspend functions. Applying sends
 * an OpUserMicRequest serialized as the body, leaving sends a prebuilt RequestBody, and both
 * resolve to an HttpResult with an open payload type.
 */
package app.chat.request;

import com.dormeren.app.ui.live.entity.OpUserMicRequest;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChannelApi {

    @POST("livecast/apply-cohost")
    Object applyCohost(
            @Body OpUserMicRequest opUserMicRequest,
            Continuation<? super HttpResult<?>> continuation
    );

    @POST("livecast/leave-audio-cohost")
    Object leaveAudioCohost(
            @Body RequestBody giftCardHistoryQuery,
            Continuation<? super HttpResult<?>> continuation
    );

}
