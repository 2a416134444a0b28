package address.data;

import ad.ExchangeCallback;

import app.network.ApiRequests;
import app.ui.compose2.ComposeHelpers;

import kotlin.Lazy;

public final class AddressRepository extends ApiRequests {

    /**
     * The API instance is created lazily, on the first access to addressApi.
     */
    public final Lazy addressApi = ComposeHelpers.createUnsafeLazy(new ExchangeCallback(25));
}
