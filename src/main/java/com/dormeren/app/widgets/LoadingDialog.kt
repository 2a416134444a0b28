/*
 * One dialog whose show(cancelable, text) can be called again and again: each call updates
 * cancelability and the label, and shows the dialog only if it is hidden.
 */
package com.dormeren.app.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Centered spinner with an optional text, shown while a request runs. */
class LoadingDialog(context: Context) : Dialog(context) {
    private val textView = TextView(context).apply { setTextColor(Color.WHITE) }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            addView(textView)
        })
        // Transparent window background, so only the spinner and the label are drawn over the
        // screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(cancelable: Boolean, text: String?) {
        setCancelable(cancelable)
        textView.text = text
        // A null or empty text removes the label so the spinner stays centred on its own.
        textView.visibility = if (text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        if (!isShowing) show()
    }
}
