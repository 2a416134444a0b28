/*
 * Adds nothing to VariantSimpleTitle but a one-argument constructor for creation in code, which
 * passes null attributes to the inflation constructor.
 */
package com.dormeren.app.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The app's title bar (back button, title, left and right menu texts, right icon), read from the
 * SimpleTitle attributes as VariantSimpleTitle does.
 */
class SimpleTitle(context: Context, attrs: AttributeSet?) : VariantSimpleTitle(context, attrs) {
    constructor(context: Context) : this(context, null)
}
