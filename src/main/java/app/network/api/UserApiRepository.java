package app.network.api;

import app.lambdas.ExchangeCallback;
import app.network.ApiRequests;

import app.ui.compose2.LazyKt;

import kotlin.Lazy;

public final class UserApiRepository extends ApiRequests {
    public final Lazy apiLazy = LazyKt.lazy(new ExchangeCallback(24));

    /**
     * Builds the API on first access and reuses it after that.
     */
    public static final UserApi getApi(UserApiRepository userApiRepository) {
        return (UserApi) userApiRepository.apiLazy.getValue();
    }
}
