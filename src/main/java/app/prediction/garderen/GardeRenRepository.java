/*
 * Exposes GardeRenApi through a lazy that asks ApiClient to create the service on first access;
 * NONE mode does no locking, so that first read must not come from two threads at once.
 */
package app.prediction.garderen;

import app.network.ApiRequests;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.network.ApiClient;

import kotlin.Lazy;

public final class GardeRenRepository extends ApiRequests {
    public final Lazy<GardeRenApi> api = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(GardeRenApi.class));
}
