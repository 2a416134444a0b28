package app.billing3;

import app.network.ApiRequests;
import app.service.ServiceFactory;
import app.ui.compose2.ComposeHelpers;
import kotlin.Lazy;

/**
 * Holds a lazily built service; the factory is keyed by 9, and the recharge holder uses 10.
 */
public final class BillingServiceHolder extends ApiRequests {
    public final Lazy service = ComposeHelpers.createUnsafeLazy(new ServiceFactory(9));
}
