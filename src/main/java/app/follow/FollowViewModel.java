package app.follow;

import app.challenge.ui.ServiceProvider;
import app.network.ApiRequests;
import kotlin.Lazy;

/**
 * View model for follow lists; the service accessor uses ServiceProvider selector 8.
 */
public final class FollowViewModel extends ApiRequests {
    public final Lazy api = kotlin.LazyKt.lazy(new ServiceProvider(8));
}
