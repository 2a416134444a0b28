// Stand-in for the zhpan viewpagerindicator library, which no registry serves here: only the members this app calls.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Follows a ViewPager2: how many pages it has, which is shown, and how far it has slid toward the next. */
public class BaseIndicatorView extends View {
    protected int pageSize;
    protected int currentPosition;
    protected float slideProgress;
    protected float normalSlideWidth;
    protected float checkedSlideWidth;
    protected float sliderHeight;
    protected float sliderGap;

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        normalSlideWidth = checkedSlideWidth = sliderHeight = sliderGap = 8 * density;
    }

    public void setupWithViewPager(ViewPager2 pager) {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        pageSize = adapter == null ? 0 : adapter.getItemCount();
        currentPosition = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                d(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                c(position);
            }
        });
        requestLayout();
    }

    /** Follows the pager while it scrolls. */
    public void d(int position, float positionOffset) {
        currentPosition = position;
        slideProgress = positionOffset;
        invalidate();
    }

    /** Follows the page the pager settled on. */
    public void c(int position) {
        currentPosition = position;
        slideProgress = 0f;
        invalidate();
    }

    public void setSliderWidth(float width) {
        normalSlideWidth = width;
        checkedSlideWidth = width;
    }

    /** The width of the other pages' sliders and of the current page's slider. */
    public void setSliderWidth(float normalWidth, float checkedWidth) {
        normalSlideWidth = normalWidth;
        checkedSlideWidth = checkedWidth;
    }

    public void setNormalSlideWidth(float width) {
        normalSlideWidth = width;
    }

    public void setCheckedSlideWidth(float width) {
        checkedSlideWidth = width;
    }

    public void setSliderHeight(float height) {
        sliderHeight = height;
    }

    public void setSliderGap(float gap) {
        sliderGap = gap;
    }
}
