/*
 * Builds the NotificationApi implementation from ApiClient on first access to api, then reuses it.
 */
package app.message;

import app.network.ApiClient;
import app.network.ApiRequests;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * 通知 模块
 */
public final class NotificationServiceHolder extends ApiRequests {
    public final Lazy<NotificationApi> api;

    public NotificationServiceHolder() {
        // NONE mode adds no locking, so concurrent first accesses could each build a service.
        this.api = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (NotificationApi) ApiClient.Companion.createService(NotificationApi.class));
    }
}
