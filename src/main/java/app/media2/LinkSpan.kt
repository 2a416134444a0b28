/*
 * A clickable text span whose look depends on kind: kind 0 draws in the paint's link color without
 * underline, any other kind is underlined; a click does nothing for any kind.
 */
package app.media2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
            else -> {
                ds.isUnderlineText = true
            }
        }
    }
}
