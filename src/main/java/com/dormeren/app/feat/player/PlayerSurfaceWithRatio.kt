/*
 * Gives the player a drawing surface with an alpha channel, configured at construction. Instances
 * built in code and instances inflated from XML through the @JvmOverloads constructors start with
 * the same format and size request.
 */
package com.dormeren.app.feat.player

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.ViewGroup

/**
 * 播放器渲染用的 SurfaceView，使用 RGBA_8888 像素格式并铺满父布局
 */
class PlayerSurfaceWithRatio @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr) {
    init {
        // The format is set in init so that it applies before the surface is first created.
        holder.setFormat(PixelFormat.RGBA_8888)
        // These params are replaced if the parent's addView supplies its own, as happens when the
        // view is inflated from XML.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
