/*
 * Ends one half of a change animation started by PendingAnimationRunner. Mode 0 tracks the old
 * holder fading out and sliding away, and mode 1 tracks the new holder fading in. When either half
 * finishes, the listener detaches, restores the view's alpha and translation, and reports that
 * holder finished. It then removes the holder from changeAnimations before asking the owner
 * whether all animations are done.
 */
package app.widgets.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import layout.LayoutManagerCallback;

public final class ItemChangeAnimationListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ItemAnimator owner;
    public final ChangeInfo changeInfo;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ItemChangeAnimationListener(final ItemAnimator owner, final ChangeInfo changeInfo, final ViewPropertyAnimator animator, final View view, final int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.mode) {
            case 0: {
                final ChangeInfo changeInfo = this.changeInfo;
                final ItemAnimator owner = this.owner;
                // Cleared first because the view's animator is shared with later animations.
                this.animator.setListener(null);
                final View view = this.view;
                // The old holder ends faded out and moved, so resetting to opaque and untranslated
                // leaves a reused view drawn in place.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                // A failing dispatch goes to layoutCallback.recover when a callback is set, and
                // the holder is still removed below.
                try {
                    owner.dispatchAnimationFinished(changeInfo.oldHolder);
                }
                catch (Exception ex) {
                    final LayoutManagerCallback callback = owner.layoutCallback;
                    if (callback != null) {
                        callback.recover();
                    }
                }
                // Removal comes before dispatchFinishedWhenDone, so this holder no longer counts
                // as running.
                owner.changeAnimations.remove(changeInfo.oldHolder);
                owner.dispatchFinishedWhenDone();
                return;
            }
            // Mode 1 repeats the same steps for the new holder.
            default: {
                final ChangeInfo changeInfo = this.changeInfo;
                final ItemAnimator owner = this.owner;
                this.animator.setListener(null);
                final View view = this.view;
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                try {
                    owner.dispatchAnimationFinished(changeInfo.newHolder);
                }
                catch (Exception ex) {
                    final LayoutManagerCallback callback = owner.layoutCallback;
                    if (callback != null) {
                        callback.recover();
                    }
                }
                owner.changeAnimations.remove(changeInfo.newHolder);
                owner.dispatchFinishedWhenDone();
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        switch (this.mode) {
            case 0: {
                final RecyclerView.ViewHolder oldHolder = this.changeInfo.oldHolder;
                return;
            }
            default: {
                final RecyclerView.ViewHolder newHolder = this.changeInfo.newHolder;
                return;
            }
        }
    }
}
