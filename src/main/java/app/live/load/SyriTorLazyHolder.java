package app.live.load;

import ad.ExchangeCallback;

import app.network.ApiRequests;

import kotlin.Lazy;

public final class SyriTorLazyHolder extends ApiRequests {
    /**
     * Built lazily, so the API is not created until first use.
     */
    public final Lazy apiLazy = kotlin.LazyKt.lazy(new ExchangeCallback(27));
}
