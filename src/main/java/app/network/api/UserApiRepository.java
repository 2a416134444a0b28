package app.network.api;

import app.network.ApiRequests;


import kotlin.Lazy;

public final class UserApiRepository extends ApiRequests {
    public final Lazy apiLazy = kotlin.LazyKt.lazy(() -> app.network.ApiClient.Companion.createService(UserApi.class));

    /**
     * Builds the API on first access and reuses it after that.
     */
    public static final UserApi getApi(UserApiRepository userApiRepository) {
        return (UserApi) userApiRepository.apiLazy.getValue();
    }

    /**
     * The same service for Kotlin callers, which read it as the api property.
     */
    public final UserApi getApi() {
        return (UserApi) this.apiLazy.getValue();
    }
}
