/*
 * Media3 Player.Listener that mirrors player callbacks into the snapshot states of a
 * PlayerStateViewModel.
 */
package app.player.state;

import androidx.media3.common.Player;

public final class PlayerStateListener implements Player.Listener {

    public final PlayerStateViewModel viewModel;

    public PlayerStateListener(PlayerStateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Player.STATE_BUFFERING (2) clears playbackActive and STATE_READY (3) sets it; idle and
        // ended leave the last value in place.
        switch (state) {
            case 2:
                viewModel.playbackActive.setValue(false);
                return;
            case 3:
                viewModel.playbackActive.setValue(true);
                return;
            default:
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean playWhenReady) {
        // The isPlaying flag reported by this callback is what is stored in playWhenReady.
        viewModel.playWhenReady.setValue(playWhenReady);
    }
}
