/*
 * View model holding two Compose snapshot flags, playbackActive and playWhenReady, both starting
 * false. Structural equality means writing an equal value does not notify readers.
 */
package app.player.state;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import androidx.compose.runtime.SnapshotStateKt;

import app.base.BaseViewModel;

public final class PlayerStateViewModel extends BaseViewModel {

    public final ParcelableSnapshotMutableState playbackActive = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

    public final ParcelableSnapshotMutableState playWhenReady = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

    public PlayerStateViewModel() {
        kotlin.LazyKt.lazy(() -> new PlayerStateListener(this));
    }

    @Override
    public final void onCleared() {
        // playWhenReady is reset to false before the base cleanup runs, so readers see the player
        // as not playing once the view model is cleared.
        this.playWhenReady.setValue(false);
        super.onCleared();
    }
}
