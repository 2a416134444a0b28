package app.player.state;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.ui.callbacks.ZeroArgLambda;

import f2.w_2;

import app.base.BaseViewModel;

/**
 * Holds player flags as snapshot state so Compose recomposes when they change.
 */
public final class PlayerStateViewModel extends BaseViewModel {

    public final ParcelableSnapshotMutableState playbackActive = w_2.N(false);

    public final ParcelableSnapshotMutableState playWhenReady = w_2.N(false);

    public PlayerStateViewModel() {
        w10.e_2.m(new ZeroArgLambda(this, 21));
    }

    @Override
    public final void onCleared() {
        // Cleared before teardown so nothing still observing sees a stale "play" intent.
        this.playWhenReady.setValue(false);
        super.onCleared();
    }
}
