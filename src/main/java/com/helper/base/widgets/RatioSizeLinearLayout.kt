/*
 * LinearLayout that sizes one dimension from the other with the same measuring as the frame
 * variant. Ratios come from XML attributes at construction, and only ratioWidth can be changed
 * later in code. Zero or negative ratios leave measuring to the normal LinearLayout rules.
 */
package com.helper.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.helper.base.R

class RatioSizeLinearLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs, 0) {

    private var ratioWidth = 0f
    private var ratioHeight = 0f

    /**
     * Same rule as RatioSizeFrameLayout: a positive ratioWidth sets height from width, otherwise
     * ratioHeight sets width from height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        if (ratioWidth > 0f) {
            // A 375 px width with ratioWidth 0.75 gives 281.25, which toInt truncates to an exact
            // 281 px height; the width spec passes through unchanged.
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    (MeasureSpec.getSize(
                            widthMeasureSpec
                        ) * ratioWidth
                        ).toInt(), MeasureSpec.EXACTLY
                )
            )
        } else if (ratioHeight > 0f) {
            // The height spec passes through unchanged, and the width uses its size value whatever
            // its mode.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    (MeasureSpec.getSize(
                            heightMeasureSpec
                        ) * ratioHeight
                        ).toInt(), MeasureSpec.EXACTLY
                ),
                heightMeasureSpec
            )
        } else {
            // Reached when neither ratio is positive.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }


    init {
        // A missing attribute reads as 0, which leaves that ratio unused.
        mContext.obtainStyledAttributes(attrs, R.styleable.RatioSizeLinearLayout).apply {
            ratioWidth = getFloat(R.styleable.RatioSizeFrameLayout_ratioWidth, 0f)
            ratioHeight = getFloat(R.styleable.RatioSizeFrameLayout_ratioHeight, 0f)
        }.recycle()
    }

    /**
     * No setter exists for ratioHeight, so it comes only from the attributes.
     */
    fun setRatioWidth(ratio: Float) {
        ratioWidth = ratio
        invalidate()
    }

}
