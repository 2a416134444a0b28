package app.billing3;

import app.network.ApiRequests;
<<<<<<< HEAD
import app.service.ServiceFactory;
import app.ui.compose2.ComposeHelpers;
import kotlin.Lazy;
=======
import app.network.ApiClient;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
>>>>>>> pay

/**
 * Same pattern as the billing holder but with factory key 10, so it yields a different service.
 */
public final class RechargeServiceHolder extends ApiRequests {
    public final Lazy<OrderApi> service = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(OrderApi.class));
}
