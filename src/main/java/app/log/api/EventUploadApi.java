/*
 * Declares two Retrofit POST calls, relative to the client's base URL, for channel events and app
 * events.
 */
package app.log.api;

import com.dormeren.app.feat.log.entity.ChannelEventRequest;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventUploadApi {

    @POST("broadcast/upload-event")
    public Call<Object> uploadChannelEvent(@Body ChannelEventRequest request);

    /**
     * Sends the RequestBody as given, with no converter, unlike the typed request above.
     */
    @POST("app/event-upload")
    public Call<Object> uploadAppEvent(@Body RequestBody request);
}
