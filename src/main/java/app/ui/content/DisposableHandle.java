/*
 * Returns a Compose effect result whose dispose() resets the held media player view model. Both
 * switch branches call reset(), so every kind value, including 0, gives the same result.
 */
package app.ui.content;

import androidx.compose.runtime.DisposableEffectResult;

import app.challenge2.MediaPlayerViewModel;

public final class DisposableHandle implements DisposableEffectResult {
    public final MediaPlayerViewModel owner;
    public final int kind;

    public DisposableHandle(MediaPlayerViewModel mediaPlayerViewModel, int kind) {
        this.kind = kind;
        this.owner = mediaPlayerViewModel;
    }

    final public void dispose() {
        switch (kind) {
            case 0:{
                owner.reset();
                break;
            }
            default:{
                owner.reset();
                break;
            }
        }
    }
}
