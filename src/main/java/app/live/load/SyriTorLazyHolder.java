package app.live.load;

import ad.ExchangeCallback;

import app.network.ApiRequests;

import z00.o_2;

public final class SyriTorLazyHolder extends ApiRequests {
    /**
     * Built lazily, so the API is not created until first use.
     */
    public final o_2 apiLazy = w10.e_2.m(new ExchangeCallback(27));
}
