package app.state;

import app.network.ApiRequests;

import app.challenge.ui.ServiceProvider;

import z00.o_2;

/**
 * Holds the exchange mall API, created lazily through ServiceProvider(11) on first access.
 */
public final class ExchangeMallHolder extends ApiRequests {

    public final o_2 exchangeApi = w10.e_2.m(new ServiceProvider(11));
}
