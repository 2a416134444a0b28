package app.follow;

import app.network.ApiClient;
import app.network.ApiRequests;
import kotlin.Lazy;

/**
 * View model for follow lists; the FollowApi service is built on first use.
 */
public final class FollowViewModel extends ApiRequests {
    public final Lazy<FollowApi> api = kotlin.LazyKt.lazy(() -> ApiClient.Companion.createService(FollowApi.class));
}
