/*
 * Creates the ApiService client on first use and routes course-chapter loading through it.
 * getApiClient and loadChapters both go through the static getService, which reads the lazy
 * delegate.
 */
package app.upload;

import app.api.ApiService;
import app.network.ApiClient;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.network.ApiRequests;
import com.dormeren.app.feat.course.entity.CourseChapterRequest;
import com.helper.base.network.HttpResult;
import kotlin.coroutines.Continuation;
import java.util.List;

public final class ServiceHolder extends ApiRequests {
    /**
     * NONE mode takes no lock, so the result is undefined if several threads make the first access
     * at once; touch it from one thread.
     */
    public final Lazy service$delegate =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(ApiService.class));

    public static final ApiService getService(ServiceHolder holder) {
        return (ApiService) holder.service$delegate.getValue();
    }

    public final ApiService getApiClient() {
        return getService(this);
    }

    /** Suspending: the signed-in healer's course chapters (CourseDataLoader). */
    public final Object loadChapters(Continuation<? super HttpResult<List<CourseChapterRequest>>> continuation) {
        // Passes the caller's continuation straight through, so the return is whatever the service
        // method gives back, possibly COROUTINE_SUSPENDED.
        return getService(this).loadChapters(continuation);
    }

}
