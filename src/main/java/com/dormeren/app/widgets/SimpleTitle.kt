package com.dormeren.app.widgets

import android.content.Context
import android.util.AttributeSet
import app.ui.actions.TitleClickListener

/**
 * The app's title bar: the same bar and SimpleTitle attributes as VariantSimpleTitle, whose back
 * button presses back on the hosting activity.
 */
class SimpleTitle(context: Context, attrs: AttributeSet?) : VariantSimpleTitle(context, attrs) {
    constructor(context: Context) : this(context, null)

    init {
        setLeftListener(TitleClickListener(context, 1))
    }
}
