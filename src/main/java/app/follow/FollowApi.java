/*
 * Declares two Retrofit POST calls as suspend functions. One sends a collective message request
 * object; the other posts a body built by the caller and returns a DataPager of SimpleUser.
 */
package app.follow;

import com.dormeren.app.entities.DataPager;
import com.dormeren.app.ui.message.newMessage.entity.CreateCollectiveMessageRequest;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FollowApi {
    @POST("user/push-im")
    Object pushImMessage(@Body CreateCollectiveMessageRequest createCollectiveMessageRequest, Continuation<? super HttpResult<?>> continuation);

    @POST("follow/user-list")
    Object getFollowUserList(@Body RequestBody request, Continuation<? super HttpResult<DataPager<SimpleUser>>> continuation);
}
