package app.ui.navigation;

import android.animation.Animator;

import s30.d_2;

/**
 * Logs animation pause and resume for debugging only.
 */
public final class AnimationPauseLogger implements Animator.AnimatorPauseListener {
    public void onAnimationPause(Animator animation) {
        d_2.a.d("onAnimationPause", new Object[0]);
    }

    public void onAnimationResume(Animator animation) {
        d_2.a.d("onAnimationResume", new Object[0]);
    }
}
