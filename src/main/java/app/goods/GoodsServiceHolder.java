package app.goods;

import app.network.ApiRequests;
import app.service.ServiceFactory;
import app.ui.compose2.ComposeHelpers;
import kotlin.Lazy;

/**
 * Lazily builds the goods service from factory key 12.
 */
public final class GoodsServiceHolder extends ApiRequests {
    public final Lazy service = ComposeHelpers.createUnsafeLazy(new ServiceFactory(12));
}
