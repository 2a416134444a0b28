/*
 * Retrofit service for user relations and profiles: following, blocking, friend requests, search,
 * genders, healer suggestions, chat permission and share links. Every method is a POST whose
 * result arrives through the Continuation as an HttpResult wrapping the typed payload. All methods
 * take a caller-built RequestBody except listGenders and suggestHealerFollows, which send no body.
 */
package app.network.api;

import com.dormeren.app.entities.DataPager;
import com.dormeren.app.feat.user.entity.Gender;
import com.dormeren.app.feat.user.entity.IMPermission;
import com.dormeren.app.feat.user.entity.RelationShipResult;
import com.dormeren.app.feat.user.entity.UserCard;
import com.dormeren.app.ui.healer.entity.RecommendHealer;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {
    @POST("follow/operation")
    Object operateFollow(@Body RequestBody body, Continuation<? super HttpResult<SimpleUser>> continuation);

    /**
     * listBlocked, listFollows and searchUsers return a DataPager of SimpleUser rather than a
     * plain list.
     */
    @POST("block/blocklist")
    Object listBlocked(@Body RequestBody body, Continuation<? super HttpResult<DataPager<SimpleUser>>> continuation);

    @POST("user/get-simple-userinfo")
    Object getSimpleUserInfo(@Body RequestBody body, Continuation<? super HttpResult<List<SimpleUser>>> continuation);

    @POST("user/peek")
    Object peekUser(@Body RequestBody body, Continuation<? super HttpResult<SimpleUser>> continuation);

    @POST("follow/list")
    Object listFollows(@Body RequestBody body, Continuation<? super HttpResult<DataPager<SimpleUser>>> continuation);

    @POST("user/gender-list")
    Object listGenders(Continuation<? super HttpResult<List<Gender>>> continuation);

    /**
     * operateBlock returns a RelationShipResult, the same type as the friend request calls, not
     * the SimpleUser that operateFollow returns.
     */
    @POST("block/operate")
    Object operateBlock(@Body RequestBody body, Continuation<? super HttpResult<RelationShipResult>> continuation);

    @POST("search/user")
    Object searchUsers(@Body RequestBody body, Continuation<? super HttpResult<DataPager<SimpleUser>>> continuation);

    @POST("healer/suggest-follows")
    Object suggestHealerFollows(Continuation<? super HttpResult<List<RecommendHealer>>> continuation);

    /**
     * Friend requests (the onboarding's healer cards): body user_id and, to send, message.
     */
    @POST("friend/send-request")
    Object sendFriendRequest(@Body RequestBody body, Continuation<? super HttpResult<RelationShipResult>> continuation);

    @POST("friend/cancel-request")
    Object cancelFriendRequest(@Body RequestBody body, Continuation<? super HttpResult<RelationShipResult>> continuation);

    /**
     * getChatPermission and getUserHealerImLog both return an IMPermission.
     */
    @POST("user/chat-permission")
    Object getChatPermission(@Body RequestBody body, Continuation<? super HttpResult<IMPermission>> continuation);

    @POST("user/user-healer-imlog")
    Object getUserHealerImLog(@Body RequestBody body, Continuation<? super HttpResult<IMPermission>> continuation);

    @POST("user/user-share-link")
    Object shareUserLink(@Body RequestBody body, Continuation<? super HttpResult<UserCard>> continuation);
}
