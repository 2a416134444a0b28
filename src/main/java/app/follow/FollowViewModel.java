package app.follow;

import app.network.ApiClient;
import app.network.ApiRequests;
import kotlin.Lazy;

/**
 * View model for follow lists; the service is created on first use.
 */
public final class FollowViewModel extends ApiRequests {
    public final Lazy api = kotlin.LazyKt.lazy(() -> ApiClient.createService(FollowApi.class));
}
