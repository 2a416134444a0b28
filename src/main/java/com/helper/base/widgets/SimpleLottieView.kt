/*
 * Lottie view that, on construction, enables the MergePathsApi19 feature flag and plays animations
 * even when system animations are disabled.
 */
package com.helper.base.widgets

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieFeatureFlag

class SimpleLottieView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(
    mContext, attrs, defStyleAttr
) {
    init {
        enableFeatureFlag(LottieFeatureFlag.MergePathsApi19, true)
        setIgnoreDisabledSystemAnimations(true)
    }
}
