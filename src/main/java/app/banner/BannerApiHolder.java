/*
 * Holds a BannerApi service, built through ApiClient when the holder is constructed.
 */
package app.banner;

import app.network.ApiClient;
import app.network.ApiRequests;

public final class BannerApiHolder extends ApiRequests {
    public final BannerApi bannerApi = ApiClient.Companion.createService(BannerApi.class);
}
