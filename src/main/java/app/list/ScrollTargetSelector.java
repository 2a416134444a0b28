/*
 * Decides whether a horizontal pull may begin at either edge by walking the view tree under the
 * base class's touchPoint. The type field picks the route: type 1 uses the local walks for both
 * edges, type 0 leaves both edges to the base decider, and any other type walks only for the end
 * edge. The end walk also reads the inherited enableWhenContentFits flag.
 */
package app.list;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import app.refresh.ScrollBoundaryDecider;
import app.view.ViewGroupUtils;

public final class ScrollTargetSelector extends ScrollBoundaryDecider {
    public final int type;

    public ScrollTargetSelector(int type) {
        super(10);
        this.type = type;
    }

    public static boolean reachedEnd(View view, PointF pointF, boolean enableWhenContentFits) {
        boolean canScrollEnd = view.canScrollHorizontally(1);
        boolean result = true;
        // Value 0 is View.VISIBLE, so a hidden or gone view that could still scroll toward the end
        // does not stop the pull; the walk carries on instead.
        if (canScrollEnd && view.getVisibility() == 0) {
            return false;
        }
        if ((view instanceof ViewGroup) && pointF != null && !ViewGroupUtils.isScrollableContainer(view)) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF childPoint = new PointF();
            int index = 0;
            // Only the first child, from index 0, that contains the point is followed. The point
            // is shifted into that child's coordinates before recursing and shifted back
            // afterwards, so the caller's PointF ends up unchanged.
            while (true) {
                if (index >= childCount) {
                    break;
                }
                View child = viewGroup.getChildAt(index);
                if (ViewGroupUtils.isPointInChild(viewGroup, child, pointF.x, pointF.y, childPoint)) {
                    // A child tagged "fixed" blocks the gesture.
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    pointF.offset(childPoint.x, childPoint.y);
                    boolean childResult = reachedEnd(child, pointF, enableWhenContentFits);
                    pointF.offset(-childPoint.x, -childPoint.y);
                    return childResult;
                } else {
                    index++;
                }
            }
        }
        // When no child is hit and enableWhenContentFits is off, the view must be able to scroll
        // backward, so content that fits without scrolling gives false. When the flag is on, the
        // result is true.
        if (!enableWhenContentFits) {
            if (!view.canScrollHorizontally(-1)) {
                result = false;
            }
            return result;
        }
        return true;
    }

    public static boolean reachedStart(View view, PointF pointF) {
        if (view.canScrollHorizontally(-1) && view.getVisibility() == 0) {
            return false;
        }
        if ((view instanceof ViewGroup) && pointF != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF childPoint = new PointF();
            // Unlike reachedEnd, this walk scans children from the last index down and makes no
            // scrollable-container check before descending.
            while (true) {
                if (childCount <= 0) {
                    break;
                }
                View child = viewGroup.getChildAt(childCount - 1);
                if (!ViewGroupUtils.isPointInChild(viewGroup, child, pointF.x, pointF.y, childPoint)) {
                    childCount--;
                } else {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    pointF.offset(childPoint.x, childPoint.y);
                    boolean childResult = reachedStart(child, pointF);
                    pointF.offset(-childPoint.x, -childPoint.y);
                    return childResult;
                }
            }
        }
        return true;
    }

    @Override
    public final boolean canPullAtEnd(View view) {
        // Type 0 routes the end check to the base decider.
        switch (this.type) {
            case 0:
                return super.canPullAtEnd(view);
            default:
                return reachedEnd(view, (PointF) this.touchPoint, this.enableWhenContentFits);
        }
    }

    @Override
    public boolean canPullAtStart(View view) {
        switch (this.type) {
            case 1:
                return reachedStart(view, (PointF) this.touchPoint);
            default:
                return super.canPullAtStart(view);
        }
    }
}
