/*
 * Reads star count, step, drag permission and starting score from attributes, then routes every
 * rating change through one wrapper listener. User changes notify the two-way binding listener
 * first, then whatever listener the screen set.
 */
package com.dormeren.app.widgets.percentratingbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.databinding.InverseBindingListener
import com.dormeren.app.R

/**
 * A row of stars filled up to the score, in steps of ratingStep out of ratingTotalScore stars;
 * it only shows the score unless ratingIsSupportDrag lets the user drag it.
 */
class PercentRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs) {

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PercentRatingBar).let {
            // A fractional total is truncated: 5.5 gives 5 stars.
            numStars = it.getFloat(R.styleable.PercentRatingBar_ratingTotalScore, 5f).toInt()
            stepSize = it.getFloat(R.styleable.PercentRatingBar_ratingStep, 0.1f)
            setIsIndicator(!it.getBoolean(R.styleable.PercentRatingBar_ratingIsSupportDrag, false))
            // Set after numStars and stepSize, since RatingBar stores the rating as progress steps
            // derived from them: with step 0.1, 3.47 becomes 3.5.
            rating = it.getFloat(R.styleable.PercentRatingBar_ratingSelectedScore, 0f)
            it.recycle()
        }
        // A rating the user sets goes back to the bound model through the two-way listener.
        setOnRatingBarChangeListener(null)
    }

    /** The screen's own listener runs after the two-way listener, which it does not replace. */
    override fun setOnRatingBarChangeListener(listener: OnRatingBarChangeListener?) {
        super.setOnRatingBarChangeListener { bar, rating, fromUser ->
            if (fromUser) mInverseBindingListener?.onChange()
            listener?.onRatingChanged(bar, rating, fromUser)
        }
    }

    /** The two-way binding listener told of the user's rating changes. */
    @JvmField
    var mInverseBindingListener: InverseBindingListener? = null

    /** Whether the user may drag the stars (the ratingIsSupportDrag attribute). */
    var ratingIsSupportDrag: Boolean
        get() = !isIndicator
        set(value) = setIsIndicator(!value)
}
