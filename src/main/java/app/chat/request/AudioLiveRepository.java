/*
 * Keeps one ChannelApi service, created through ApiClient when the repository is built.
 */
package app.chat.request;

import app.network.ApiClient;
import app.network.ApiRequests;

public final class AudioLiveRepository extends ApiRequests {

    public final ChannelApi cohostApi = (ChannelApi) ApiClient.createService(ChannelApi.class);

}
