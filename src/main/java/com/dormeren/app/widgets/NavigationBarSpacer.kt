package com.dormeren.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import util.ScreenUtils

/**
 * Spacer view that takes the height of the bottom system inset once attached and, being clickable,
 * consumes taps on that area.
 */
class NavigationBarSpacer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    init {
        isFocusable = true
        isClickable = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val navBarHeight = ScreenUtils.bottomInset(context)
        // With a zero inset the height stays as the layout set it; missing params are created with
        // MATCH_PARENT width.
        if (navBarHeight > 0) {
            layoutParams = (layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0
            )).also {
                it.height = navBarHeight
            }
        }
    }
}
