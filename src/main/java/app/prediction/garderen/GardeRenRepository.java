package app.prediction.garderen;

import app.network.ApiRequests;

import providers.ExchangeCallback;

import app.ui.compose2.ComposeHelpers;

import core.Lazy2;

/**
 * Repository for mind-test calls. ExchangeCallback mode 2 lazily builds the matching API client.
 */
public final class GardeRenRepository extends ApiRequests {
    public final Lazy2 api = ComposeHelpers.lazy(new ExchangeCallback(2));
}
