/*
 * Forwards media3 player events to the audio view model. Playing changes go to isPlaying.
 * Buffering and ready refresh progress, queue LaunchLoadAction to start polling if none runs, and
 * set isPrepared. Idle and ended call cancelPlayback, and ended then either restarts the track or
 * loads the current audio list.
 */
package app.ui.player;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import androidx.media3.common.Player;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerEventListener implements Player.Listener {
    public final HealerAudioViewModel viewModel;

    public PlayerEventListener(HealerAudioViewModel healerAudioViewModel) {
        this.viewModel = healerAudioViewModel;
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        // media3 reports false here while the player buffers, even when playback was requested.
        this.viewModel.isPlaying.setValue(Boolean.valueOf(z));
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    // Reacts to the player's state code
    @Override
    public final void onPlaybackStateChanged(int i) {
        final HealerAudioViewModel healerAudioViewModel = this.viewModel;
        // The nested checks follow media3's state numbers: 1 idle, 2 buffering, 3 ready, 4 ended;
        // any other value changes nothing.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        healerAudioViewModel.cancelPlayback();
                        // A repeatMode of 1 seeks to position 0 and plays again on the same
                        // player; any other value loads the current audio list in a new coroutine.
                        if (healerAudioViewModel.repeatMode.getIntValue() == 1) {
                            healerAudioViewModel.getOrCreatePlayer().seekTo(0L);
                            healerAudioViewModel.getOrCreatePlayer().play();
                        } else {
                            BuildersKt.launch(ViewModelKt.getViewModelScope(healerAudioViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> LoadCurrentAudioListKt.loadCurrentAudioList(healerAudioViewModel, cont));
                        }
                    }
                } else {
                    healerAudioViewModel.updateProgress();
                    // Queuing LaunchLoadAction on every buffering or ready event does not stack
                    // loops, since it starts polling only when no active job is stored.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(healerAudioViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchLoadAction(healerAudioViewModel, null));
                    healerAudioViewModel.isPrepared.setValue(Boolean.TRUE);
                }
            } else {
                healerAudioViewModel.updateProgress();
                BuildersKt.launch(ViewModelKt.getViewModelScope(healerAudioViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchLoadAction(healerAudioViewModel, null));
                healerAudioViewModel.isPrepared.setValue(Boolean.FALSE);
            }
        } else {
            healerAudioViewModel.cancelPlayback();
        }
    }
}
