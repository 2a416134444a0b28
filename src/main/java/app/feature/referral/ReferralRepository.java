package app.feature.referral;

import app.factory.ServiceFactory;
import app.network.ApiRequests;
import app.ui.compose2.ComposeHelpers;

import kotlin.Lazy;

public final class ReferralRepository extends ApiRequests {
    /**
     * The service is built on first access to api and not before.
     */
    public final Lazy api = ComposeHelpers.createUnsafeLazy(new ServiceFactory(3));
}
