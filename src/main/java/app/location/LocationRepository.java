package app.location;

import app.booking.LazyDependencyFactory;
import app.network.ApiRequests;
import app.ui.compose2.ComposeHelpers;

import kotlin.Lazy;

/**
 * The api dependency is built on first access, not when the repository is constructed.
 */
public final class LocationRepository extends ApiRequests {

    public final Lazy api = ComposeHelpers.createUnsafeLazy(new LazyDependencyFactory(6));

}
