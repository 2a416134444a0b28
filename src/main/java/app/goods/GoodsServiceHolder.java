/*
 * The GoodsApi instance comes from ApiClient.Companion.createService on the first read of service
 * and is cached; NONE mode puts no lock around that first build.
 */
package app.goods;

import app.network.ApiRequests;
import app.network.ApiClient;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Lazily builds the goods service.
 */
public final class GoodsServiceHolder extends ApiRequests {
    public final Lazy<GoodsApi> service = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(GoodsApi.class));
}
