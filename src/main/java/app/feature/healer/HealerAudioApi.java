/*
 * A Retrofit service with one suspend POST call to feed/healer-audio-list; it sends no body and
 * returns an HttpResult wrapping a HealerAudioBundle.
 */
package app.feature.healer;

import com.dormeren.app.ui.healerAudio.entity.HealerAudioBundle;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface HealerAudioApi {
    @POST("feed/healer-audio-list")
    Object getHealerAudioList(
            Continuation<? super HttpResult<HealerAudioBundle>> continuation
    );
}
