/*
 * Creates an EventUploadApi from ApiClient each time a holder is constructed.
 */
package app.log.api;

import app.network.ApiRequests;
import app.network.ApiClient;

public final class EventUploadHolder extends ApiRequests {

    public final EventUploadApi api = (EventUploadApi) ApiClient.Companion.createService(EventUploadApi.class);
}
