/*
 * Holds a SyriTorApi service that is created on first access; with LazyThreadSafetyMode.NONE, that
 * first access has no synchronization.
 */
package app.live.load;

import app.network.ApiClient;

import app.network.ApiRequests;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class SyriTorLazyHolder extends ApiRequests {
    public final Lazy<SyriTorApi> apiLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(SyriTorApi.class));
}
