package app.billing3;

import app.network.ApiRequests;
import app.service.ServiceFactory;
import app.ui.compose2.ComposeHelpers;
import kotlin.Lazy;

/**
 * Same pattern as the billing holder but with factory key 10, so it yields a different service.
 */
public final class RechargeServiceHolder extends ApiRequests {
    public final Lazy service = ComposeHelpers.createUnsafeLazy(new ServiceFactory(10));
}
