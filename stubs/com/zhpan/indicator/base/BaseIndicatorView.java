// Stand-in for the zhpan viewpagerindicator library, which no registry serves here: only the members this app calls.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;

public class BaseIndicatorView extends android.view.View {
    public BaseIndicatorView(Context context) {
        super(context);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int currentPosition;
    private float slideProgress;

    /** Follows the pager while it scrolls: the page shown and how far it has moved toward the next. */
    public void d(int position, float positionOffset) {
        currentPosition = position;
        slideProgress = positionOffset;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public float getSlideProgress() {
        return slideProgress;
    }
}
