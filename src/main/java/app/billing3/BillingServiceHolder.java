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
 * Holds a lazily built service; the factory is keyed by 9, and the recharge holder uses 10.
 */
public final class BillingServiceHolder extends ApiRequests {
    public final Lazy<OrderApi> service = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ApiClient.Companion.createService(OrderApi.class));
}
