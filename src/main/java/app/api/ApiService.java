/*
 * Declares the app's Retrofit endpoints, each one a POST written as a Kotlin suspend function.
 * Each method takes a Continuation and returns Object, which is either the decoded result or the
 * coroutine-suspended marker. Every response arrives wrapped in HttpResult, whose type argument
 * fixes the payload shape. Only submitFeedback and buyGift send a request body through @Body; the
 * rest post with no body and only read the reply. The paths are relative, so they resolve against
 * the base URL of the Retrofit instance that creates this service.
 */
package app.api;

import com.dormeren.app.feat.course.entity.CourseChapterRequest;
import com.dormeren.app.feat.gift.entity.GiftList;
import com.dormeren.app.feat.gift.entity.SendingGiftRequest;
import com.dormeren.app.feat.gift.entity.SendingGiftResult;
import com.dormeren.app.feat.sys.entity.SysConfig;
import com.dormeren.app.feat.sys.entity.VersionInfo;
import com.dormeren.app.ui.helpCenter.entity.ContactUsRequest;
import com.dormeren.app.ui.helpCenter.entity.HelpCenter;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
   @POST("app/guide")
   Object fetchGuide(Continuation<? super HttpResult<List<String>>> continuation);

   @POST("report/feedback")
   Object submitFeedback(@Body ContactUsRequest request, Continuation<? super HttpResult<Object>> continuation);

   @POST("app/help-center")
   Object fetchHelpCenter(Continuation<? super HttpResult<List<HelpCenter>>> continuation);

   @POST("gift/list")
   Object fetchGiftList(Continuation<? super HttpResult<GiftList>> continuation);

   @POST("gift/buy")
   Object buyGift(@Body SendingGiftRequest request, Continuation<? super HttpResult<SendingGiftResult>> continuation);

   @POST("app/ini")
   Object fetchSysConfig(Continuation<? super HttpResult<SysConfig>> continuation);

   @POST("app/versioncheck")
   Object checkVersion(Continuation<? super HttpResult<VersionInfo>> continuation);

   /** The chapters of the signed-in healer's course product (its data_info in healer/set-product-config). */
   @POST("healer/course-chapters")
   Object loadChapters(Continuation<? super HttpResult<List<CourseChapterRequest>>> continuation);
}
