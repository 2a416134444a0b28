package app.challenge;

import app.challenge.ui.ServiceProvider;
import app.network.ApiRequests;
import kotlin.Lazy;

/**
 * View model for the challenge screens; the service accessor is built from ServiceProvider with
 * selector 6.
 */
public final class ChallengeViewModel extends ApiRequests {
    public final Lazy api = kotlin.LazyKt.lazy(new ServiceProvider(6));
}
