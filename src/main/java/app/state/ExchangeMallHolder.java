package app.state;

import app.network.ApiRequests;


import kotlin.Lazy;

/**
 * Holds the exchange mall API, created lazily on first access.
 */
public final class ExchangeMallHolder extends ApiRequests {

    public final Lazy<ExchangeMallApi> exchangeApi = kotlin.LazyKt.lazy(() -> app.network.ApiClient.Companion.createService(ExchangeMallApi.class));
}
