/*
 * Plain View carrying two public JVM fields that other code reads and writes: a running flag and a
 * highlighted bar index starting at -1.
 */
package com.dormeren.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Spectrum bar view; its animator listener marks while it runs and which bar is highlighted (-1: none). */
class MusicSpectrumBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @JvmField
    var isAnimating = false

    @JvmField
    var activeIndex = -1
}
