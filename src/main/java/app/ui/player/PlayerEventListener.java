package app.ui.player;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import z6.d0_2;

/**
 * Mirrors player callbacks into the view model's state.
 */
public final class PlayerEventListener implements d0_2 {
    public final HealerAudioViewModel viewModel;

    public PlayerEventListener(HealerAudioViewModel healerAudioViewModel) {
        this.viewModel = healerAudioViewModel;
    }

    @Override
    public final void F(boolean z) {
        this.viewModel.isPlaying.setValue(Boolean.valueOf(z));
    }

    @Override
    public final void c(boolean z) {
    }

    // Reacts to the player's state code
    @Override
    public final void i(int i) {
        // Codes 1 and 4 stop polling. Codes 2 and 3 update progress and make sure polling runs,
        // and they differ only in the isPrepared flag they set.
        final HealerAudioViewModel healerAudioViewModel = this.viewModel;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        healerAudioViewModel.cancelPlayback();
                        // With repeat mode 1 the same item is restarted from position 0; otherwise
                        // the current audio list is loaded again.
                        if (healerAudioViewModel.repeatMode.i() == 1) {
                            ((i8.e_2) healerAudioViewModel.getOrCreatePlayer()).L(5, 0L);
                            ((i8.e_2) healerAudioViewModel.getOrCreatePlayer()).H();
                        } else {
                            BuildersKt.launch(healerAudioViewModel.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadCurrentAudioList(healerAudioViewModel, null));
                        }
                    }
                } else {
                    HealerAudioViewModel.updateProgress(healerAudioViewModel);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(healerAudioViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchLoadAction(healerAudioViewModel, null));
                    healerAudioViewModel.isPrepared.setValue(Boolean.FALSE);
                }
            } else {
                HealerAudioViewModel.updateProgress(healerAudioViewModel);
                BuildersKt.launch(ViewModelKt.getViewModelScope(healerAudioViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchLoadAction(healerAudioViewModel, null));
                healerAudioViewModel.isPrepared.setValue(Boolean.TRUE);
            }
        } else {
            healerAudioViewModel.cancelPlayback();
        }
    }
}
