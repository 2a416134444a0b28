/*
 * Starts the image's frame animation the first time the view is found visible: once after
 * inflation if it is on screen, or when its visibility changes to VISIBLE. A single flag lets the
 * start happen at most once per view, and nothing here stops the animation.
 */
package com.helper.base.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class AnimationDrawableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val visibleRect = Rect()
    private var animationStarted: Boolean = false

    private fun setInVisibleState(inVisibleState: Boolean) {
        // The flag is set even when the drawable is not an AnimationDrawable, so a drawable
        // assigned later is not started by this method.
        if (inVisibleState && !animationStarted) {
            animationStarted = true
            (this.drawable as? AnimationDrawable)?.start()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Posted so the check runs after layout, when getGlobalVisibleRect can report whether any
        // part of the view is on screen.
        post { setInVisibleState(getGlobalVisibleRect(visibleRect)) }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            setInVisibleState(true)
        }
    }
}
