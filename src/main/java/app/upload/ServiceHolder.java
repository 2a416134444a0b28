package app.upload;

import app.api.ApiService;
import app.booking.LazyDependencyFactory;
import app.ui.compose2.ComposeHelpers;
import kotlin.Lazy;
import app.network.ApiRequests;

public final class ServiceHolder extends ApiRequests {
    /**
     * The service is built on first use and then reused; the unsafe lazy has no locking, so first
     * access must not race across threads.
     */
    public final Lazy service$delegate =
            ComposeHelpers.createUnsafeLazy(new LazyDependencyFactory(5));

    public static final ApiService getService(ServiceHolder holder) {
        return (ApiService) holder.service$delegate.getValue();
    }
}
