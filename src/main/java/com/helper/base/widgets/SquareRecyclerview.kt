/*
 * RecyclerView whose height is forced to exactly its width times ratioWidth, which starts at 1 for
 * a square. setRatioWidth changes the ratio and requests a new layout. A ratio of 0 or below
 * restores normal measuring.
 */
package com.helper.base.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class SquareRecyclerview @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null
) : RecyclerView(mContext, attrs, 0) {

    private var ratioWidth = 1F

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratioWidth > 0f)
            // For a 360 px width spec and ratio 1, the height spec becomes EXACTLY 360 px,
            // whatever the parent offered.
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    (MeasureSpec.getSize(
                        widthMeasureSpec
                    ) * ratioWidth
                            ).toInt(), MeasureSpec.EXACTLY
                )
            )
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    fun setRatioWidth(ratio: Float) {
        ratioWidth = ratio
        requestLayout()
    }

}
