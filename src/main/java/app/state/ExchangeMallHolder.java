package app.state;

import app.network.ApiRequests;

import app.challenge.ui.ServiceProvider;

import kotlin.Lazy;

/**
 * Holds the exchange mall API, created lazily through ServiceProvider(11) on first access.
 */
public final class ExchangeMallHolder extends ApiRequests {

    public final Lazy exchangeApi = kotlin.LazyKt.lazy(new ServiceProvider(11));
}
