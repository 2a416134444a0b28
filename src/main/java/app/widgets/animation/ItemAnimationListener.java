/*
 * Finishes the per-item fade animations started by ItemAnimator, with the constructor's argument
 * order picking the mode. Holder, view, animator gives fade-ins tracked in addAnimations; holder,
 * animator, view gives the case tracked in removeAnimations. On end, the listener detaches itself,
 * reports the holder finished, drops it from the matching set and lets the owner check whether
 * every animation is done.
 */
package app.widgets.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import layout.LayoutManagerCallback;

public final class ItemAnimationListener extends AnimatorListenerAdapter {
    public final View view;
    public final ViewPropertyAnimator animation;
    public final RecyclerView.ViewHolder holder;
    public final ItemAnimator owner;
    public final int mode;

    /**
     * Mode 1, which PendingAnimationRunner uses for additions.
     */
    public ItemAnimationListener(final ItemAnimator owner, final RecyclerView.ViewHolder holder, final View view, final ViewPropertyAnimator animation) {
        super();
        this.mode = 1;
        this.owner = owner;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    /**
     * Mode 0. Its end resets alpha and clears the holder from removeAnimations.
     */
    public ItemAnimationListener(final ItemAnimator owner, final RecyclerView.ViewHolder holder, final ViewPropertyAnimator animation, final View view) {
        super();
        this.mode = 0;
        this.owner = owner;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        switch (this.mode) {
            case 1: {
                // A cancelled fade-in still leaves the view fully opaque, and the end callback
                // that follows a cancel does the bookkeeping.
                this.view.setAlpha(1.0f);
                return;
            }
            default: {
                super.onAnimationCancel(animator);
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.mode) {
            case 0: {
                final RecyclerView.ViewHolder holder = this.holder;
                final ItemAnimator owner = this.owner;
                // The view's ViewPropertyAnimator is reused by later animations, so the listener
                // is cleared first to keep it from firing for them.
                this.animation.setListener(null);
                this.view.setAlpha(1.0f);
                try {
                    owner.dispatchAnimationFinished(holder);
                }
                catch (Exception ex) {
                    // If dispatching fails, the owner's layoutCallback, when present, gets to
                    // recover. The set removal below still runs, so the owner is not left waiting
                    // on this holder.
                    final LayoutManagerCallback callback = owner.layoutCallback;
                    if (callback != null) {
                        callback.recover();
                    }
                }
                owner.removeAnimations.remove(holder);
                // Runs only after the removal, so the owner no longer counts this holder as
                // running.
                owner.dispatchFinishedWhenDone();
                return;
            }
            default: {
                final RecyclerView.ViewHolder holder2 = this.holder;
                final ItemAnimator owner2 = this.owner;
                this.animation.setListener(null);
                try {
                    owner2.dispatchAnimationFinished(holder2);
                }
                catch (Exception ex2) {
                    final LayoutManagerCallback callback2 = owner2.layoutCallback;
                    if (callback2 != null) {
                        callback2.recover();
                    }
                }
                owner2.addAnimations.remove(holder2);
                owner2.dispatchFinishedWhenDone();
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        // nothing to prepare when the animation starts
    }
}
