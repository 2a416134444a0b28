/*
 * Declares the notification endpoints as suspending Retrofit calls. Each method posts to its path
 * and delivers an HttpResult through the passed Continuation, and NotificationServiceHolder builds
 * the implementation.
 */
package app.message;

import com.dormeren.app.entities.DataPager;
import com.dormeren.app.ui.notification.entity.Notification;
import com.dormeren.app.ui.notification.entity.ScheduleNotification;
import com.dormeren.app.ui.notification.entity.UnreadNotification;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;
import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationApi {
    @POST("notification/popup")
    Object getSchedulePopup(Continuation<? super HttpResult<List<ScheduleNotification>>> continuation);

    /**
     * The RequestBody is posted as the request body. markRead, operatePopup and listNotifications
     * each take one, while getSchedulePopup and getUnreadNumber post without a body.
     */
    @POST("notification/read")
    Object markRead(@Body RequestBody giftCardHistoryQuery, Continuation<? super HttpResult<Object>> continuation);

    @POST("notification/operate-popup")
    Object operatePopup(@Body RequestBody giftCardHistoryQuery, Continuation<? super HttpResult<Object>> continuation);

    @POST("notification/get-unread-number")
    Object getUnreadNumber(Continuation<? super HttpResult<UnreadNotification>> continuation);

    /**
     * Results come back paged, as a DataPager of Notification.
     */
    @POST("notification/list")
    Object listNotifications(@Body RequestBody giftCardHistoryQuery, Continuation<? super HttpResult<DataPager<Notification>>> continuation);
}
