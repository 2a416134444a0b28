package app.prediction.unlock;

import app.network.ApiRequests;

import providers.ExchangeCallback;

import app.ui.compose2.ComposeHelpers;

import core.Lazy2;

/**
 * Repository for prediction unlock calls. The API client is created lazily on first use;
 * ExchangeCallback mode 1 selects which client is built.
 */
public final class PredictionUnlockRepository extends ApiRequests {
    public final Lazy2 api = ComposeHelpers.lazy(new ExchangeCallback(1));
}
