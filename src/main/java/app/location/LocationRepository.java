/*
 * Gives access to the location API service, which ApiClient creates on first use.
 */
package app.location;

import app.network.ApiClient;
import app.network.ApiRequests;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LocationRepository extends ApiRequests {

    /**
     * NONE mode takes no lock, so service should be read from one thread only, or the service may
     * be built more than once.
     */
    public final Lazy<LocationRepository2> service = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (LocationRepository2) ApiClient.Companion.createService(LocationRepository2.class));

}
