/*
 * Image cell for the aspect grid, carrying the planet name that marks icon cells and the column
 * and row indexes that onLayout places it by.
 */
package com.dormeren.app.widgets.aspects

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class PlanetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(
    context, attrs, defStyleAttr
) {
    var planet = ""
    var xIdx = 0
    var yIdx = 0
}
