/*
 * Completes an animated shift in PathLayoutManager. When the animation ends without having been
 * cancelled and selected lift is enabled, it makes the given position the selected one and raises
 * that item's view by selectedLiftOffset.
 */
package app.widgets.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dormeren.app.widgets.pathLayoutManager.PathLayoutManager;

public final class ShiftAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set on cancel and never cleared, so once cancelled this listener ignores its end.
     */
    public boolean flag;
    public final Object target;
    public final int mode;
    public final int position;

    public ShiftAnimatorListener(PathLayoutManager manager, int position) {
        super();
        this.mode = 0;
        this.target = manager;
        this.position = position;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                this.flag = true;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View rootView;
        switch (this.mode) {
            case 0:
                // Android calls onAnimationEnd after onAnimationCancel as well, so this check
                // keeps a cancelled shift from selecting.
                if (this.flag) {
                    return;
                }
                PathLayoutManager manager = (PathLayoutManager) this.target;
                if (manager.selectedLiftEnabled) {
                    manager.selectedPosition = this.position;
                    rootView = manager.findViewByPosition(this.position);
                    // The position may have no attached view. selectedPosition is still updated,
                    // but nothing is lifted.
                    if (rootView == null) {
                        return;
                    } else {
                        // A negative translation moves the view up; for example, an offset of 20
                        // draws it 20 pixels higher.
                        rootView.setTranslationY(-manager.selectedLiftOffset);
                    }
                }
                return;
            default:
                // mode 1 (its constructor and this end: slide.SlideHelper's contentView and applyOffset, written nowhere, constructed nowhere) left out (can't compile; README)
                return;
        }
    }
}
