/*
 * Logs animator pause and resume at verbose level through Timber and does nothing else. The empty
 * array means the message has no format arguments.
 */
package app.ui.navigation;

import android.animation.Animator;

import timber.log.Timber;

public final class AnimationPauseLogger implements Animator.AnimatorPauseListener {
    public void onAnimationPause(Animator animation) {
        Timber.v("onAnimationPause", new Object[0]);
    }

    public void onAnimationResume(Animator animation) {
        Timber.v("onAnimationResume", new Object[0]);
    }
}
