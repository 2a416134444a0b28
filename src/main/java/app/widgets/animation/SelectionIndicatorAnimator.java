/*
 * In mode 0, drives a PathLayoutManager scroll from a ValueAnimator, turning each animated value
 * into a scroll step and requesting layout. The NavigationBarItemView constructor sets mode 1,
 * whose updates return without acting.
 */
package app.widgets.animation;

import android.animation.ValueAnimator;

import com.dormeren.app.widgets.pathLayoutManager.PathLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

public final class SelectionIndicatorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int mode;
    public float value;

    public SelectionIndicatorAnimator(NavigationBarItemView itemView, float targetValue) {
        this.mode = 1;
        this.target = itemView;
        this.value = targetValue;
    }

    /**
     * value starts at 0 here, so the first update scrolls by the whole animated value.
     */
    public SelectionIndicatorAnimator(PathLayoutManager manager) {
        this.mode = 0;
        this.target = manager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0: {
                float animatedFractio = (Float) animation.getAnimatedValue();
                // value holds the previously animated value; the manager moves by the difference
                float animatedValue = animatedFractio - this.value;
                PathLayoutManager target = (PathLayoutManager) this.target;
                // For example, frames at 0.3 and then 0.5 give scroll steps of 0.3 and 0.2, which
                // add up to the final value.
                target.scrollByOffset(animatedValue);
                // requestLayout makes the new offset show on the next layout pass.
                target.requestLayout();
                this.value = animatedFractio;
                return;
            }
            default: {
                // mode 1: Material NavigationBarItemView active-indicator internals (E0, e(float,float)), left out (can't compile; README)
                return;
            }
        }
    }
}
