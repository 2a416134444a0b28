/*
 * A repository whose ReferralApi service is created on the first read of api.
 * LazyThreadSafetyMode.NONE uses no locking, so that first read must come from a single thread.
 */
package app.feature.referral;

import app.network.ApiClient;
import app.network.ApiRequests;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

public final class ReferralRepository extends ApiRequests {
    public final Lazy<ReferralApi> api = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(ReferralApi.class));
}
