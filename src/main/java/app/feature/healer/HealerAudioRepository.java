/*
 * A repository that creates its HealerAudioApi service eagerly, once per instance, through
 * ApiClient.createService.
 */
package app.feature.healer;

import app.network.ApiClient;
import app.network.ApiRequests;

public final class HealerAudioRepository extends ApiRequests {
    public final HealerAudioApi api = (HealerAudioApi) ApiClient.createService(HealerAudioApi.class);
}
