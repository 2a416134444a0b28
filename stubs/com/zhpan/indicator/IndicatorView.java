// Stand-in for the zhpan viewpagerindicator library, which no registry serves here: only the members this app calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.zhpan.indicator.base.BaseIndicatorView;

/** A row of rounded sliders, one per page; the current page's is wider and opaque. */
public class IndicatorView extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0 : (int) ((pageSize - 1) * (normalSlideWidth + sliderGap) + checkedSlideWidth);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) sliderHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            float width = checked ? checkedSlideWidth : normalSlideWidth;
            // The colours are fixed white and half-white here; the library takes them from
            // setSliderColor.
            paint.setColor(checked ? Color.WHITE : Color.argb(128, 255, 255, 255));
            rect.set(left, top, left + width, top + sliderHeight);
            canvas.drawRoundRect(rect, sliderHeight / 2, sliderHeight / 2, paint);
            left += width + sliderGap;
        }
    }
}
