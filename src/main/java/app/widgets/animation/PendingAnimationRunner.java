/*
 * Starts one batch of queued item animations for ItemAnimator, with the mode choosing the kind.
 * Mode 0 runs moves from ItemMoveInfo entries, mode 1 runs changes from ChangeInfo entries, and
 * any other value fades in added holders. Each started holder goes into the owner's matching
 * tracking set, and its listener removes it when its animation ends. Afterwards the batch list is
 * emptied and taken out of the owner's outer list.
 */
package app.widgets.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PendingAnimationRunner implements Runnable {
    public final ItemAnimator owner;
    public final ArrayList pending;
    public final int mode;

    public PendingAnimationRunner(ItemAnimator itemAnimator, ArrayList pending, int mode) {
        this.mode = mode;
        this.owner = itemAnimator;
        this.pending = pending;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // pending holds untyped entries, so each is cast to the type its mode expects; a
                // mismatched entry throws ClassCastException.
                for (Object pendingMove : this.pending) {
                    ItemAnimator itemAnimator = this.owner;
                    ItemMoveInfo moveInfo = (ItemMoveInfo) pendingMove;
                    RecyclerView.ViewHolder holder = moveInfo.holder;
                    View view = holder.itemView;
                    // For example, left 10 and right 40 give deltaX 30, while top and bottom both
                    // 5 give deltaY 0, so only translationX is animated back to 0.
                    int deltaX = moveInfo.right - moveInfo.left;
                    int deltaY = moveInfo.bottom - moveInfo.top;
                    if (deltaX != 0) {
                        view.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.0f);
                    }
                    ViewPropertyAnimator animation = view.animate();
                    // Added before start, so the owner counts the holder as running until its
                    // listener removes it.
                    itemAnimator.moveAnimations.add(holder);
                    animation.setDuration(itemAnimator.moveDuration)
                            .setListener(new androidx.recyclerview.widget.h(itemAnimator, holder, deltaX, view, deltaY, animation, 1))
                            .start();
                }
                // The batch is emptied and dropped from movesList once all its animations have
                // been started.
                this.pending.clear();
                this.owner.movesList.remove(this.pending);
                return;
            case 1:
                for (Object pendingChange : this.pending) {
                    ItemAnimator itemAnimator = this.owner;
                    ChangeInfo changeInfo = (ChangeInfo) pendingChange;
                    RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                    // Either holder may be null, and a missing side is simply not animated.
                    View oldView = oldHolder == null ? null : oldHolder.itemView;
                    RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                    View newView = newHolder == null ? null : newHolder.itemView;
                    if (oldView != null) {
                        ViewPropertyAnimator animate = oldView.animate().setDuration(itemAnimator.changeDuration);
                        itemAnimator.changeAnimations.add(changeInfo.oldHolder);
                        // The old view slides by the target-minus-source offset while fading out.
                        // For example, fromX 0 and toX 50 translate it 50 pixels right.
                        animate.translationX(changeInfo.toX - changeInfo.fromX);
                        animate.translationY(changeInfo.toY - changeInfo.fromY);
                        animate.alpha(0.0f).setListener(new ItemChangeAnimationListener(itemAnimator, changeInfo, animate, oldView, 0)).start();
                    }
                    if (newView != null) {
                        ViewPropertyAnimator newAnimate = newView.animate();
                        itemAnimator.changeAnimations.add(changeInfo.newHolder);
                        // Over the same changeDuration, the new view animates from whatever
                        // translation and alpha it has to rest at 0 and fully opaque.
                        newAnimate.translationX(0.0f).translationY(0.0f).setDuration(itemAnimator.changeDuration).alpha(1.0f).setListener(new ItemChangeAnimationListener(itemAnimator, changeInfo, newAnimate, newView, 1)).start();
                    }
                }
                this.pending.clear();
                this.owner.changesList.remove(this.pending);
                return;
            default:
                for (Object pendingAddition : this.pending) {
                    ItemAnimator itemAnimator = this.owner;
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) pendingAddition;
                    View view = holder.itemView;
                    ViewPropertyAnimator animation = view.animate();
                    itemAnimator.addAnimations.add(holder);
                    // Additions only fade alpha to 1, with no translation.
                    animation.alpha(1.0f).setDuration(itemAnimator.addDuration).setListener(new ItemAnimationListener(itemAnimator, holder, view, animation)).start();
                }
                this.pending.clear();
                this.owner.additionsList.remove(this.pending);
                return;
        }
    }
}
