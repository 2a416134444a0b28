/*
 * Supplies rank requests with a RankApi service that ApiClient creates on the first read of api.
 */
package app.rank;

import app.network.ApiClient;

import app.network.ApiRequests;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

public final class RankModule extends ApiRequests {

   public final Lazy<RankApi> api =
         LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(RankApi.class));
}
