/*
 * FrameLayout that derives one dimension from the other using a ratio read from XML attributes or
 * set in code. A positive ratioWidth takes precedence and forces the height to exactly width times
 * ratioWidth. Otherwise, a positive ratioHeight forces the width to exactly height times
 * ratioHeight. With neither positive, normal measuring applies.
 */
package com.helper.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.helper.base.R

class RatioSizeFrameLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs, 0) {

    private var ratioWidth = 0f
    private var ratioHeight = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        if (ratioWidth > 0f) {
            // With a 401 px width spec and ratioWidth 0.5, the product 200.5 is truncated by toInt
            // to an exact 200 px height, whatever the parent's height spec said.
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
            // ratioHeight is used only when ratioWidth is 0 or below, so setting both keeps the
            // width-based rule.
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
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    init {
        mContext.obtainStyledAttributes(attrs, R.styleable.RatioSizeFrameLayout).apply {
            // Both attributes default to 0, which disables that rule.
            ratioWidth = getFloat(R.styleable.RatioSizeFrameLayout_ratioWidth, 0f)
            ratioHeight = getFloat(R.styleable.RatioSizeFrameLayout_ratioHeight, 0f)
        }.recycle()
    }

    fun setRatioWidth(ratio: Float) {
        ratioWidth = ratio
        invalidate()
    }

    fun setRatioOnHeight(ratio: Float) {
        ratioHeight = ratio
        invalidate()
    }

}
