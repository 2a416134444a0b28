/*
 * Declares Retrofit suspend endpoints in Java form: each method takes the Kotlin Continuation as
 * its last parameter and returns Object, which is how a suspend function looks from Java, so
 * Kotlin callers invoke them as plain suspend calls. All four are POSTs, and only completeTask
 * sends a body.
 */
package app.checkin.repository;

import com.dormeren.app.feat.checkin.entity.DailyCheckInState;
import com.dormeren.app.feat.checkin.entity.DailyTask;
import com.dormeren.app.feat.checkin.entity.DailyTaskReward;
import com.helper.base.network.HttpResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Daily check-in and task endpoints, written from CheckInRepository's callers.
 */
public interface CheckInApi {
    @POST("task/sign-info")
    Object fetchTodayState(Continuation<? super HttpResult<DailyCheckInState>> continuation);

    @POST("task/sign")
    Object checkIn(Continuation<? super HttpResult<DailyCheckInState>> continuation);

    @POST("task/task-list")
    Object fetchTasks(Continuation<? super HttpResult<List<DailyTask>>> continuation);

    @POST("task/finish-task")
    Object completeTask(@Body RequestBody body, Continuation<? super HttpResult<DailyTaskReward>> continuation);
}
