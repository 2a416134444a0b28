/*
 * Gives gift card requests a GiftCardApi service that ApiClient creates lazily on the first read
 * of api.
 */
package app.giftcard;

import app.network.ApiClient;

import app.network.ApiRequests;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

public final class GiftCardModule extends ApiRequests {

   public final Lazy<GiftCardApi> api =
         LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(GiftCardApi.class));
}
