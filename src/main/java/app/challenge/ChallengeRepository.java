/*
 * Adds one ChallengeApi service to ApiRequests, built on the first getApi call.
 */
package app.challenge;

import app.network.ApiClient;
import app.network.ApiRequests;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * View model for the challenge screens; the service accessor is built from ServiceProvider with
 * selector 6.
 */
public final class ChallengeRepository extends ApiRequests {
    /**
     * NONE mode takes no lock, so the first getApi calls must come from one thread or the service
     * may be built twice.
     */
    private final Lazy<ChallengeApi> api = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(ChallengeApi.class));

    public final ChallengeApi getApi() {
        return api.getValue();
    }
}
