/*
 * A clickable span that opens url in the app's web view, titled with label unless skipLabel is
 * set, and draws the linked text in the main green color.
 */
package app.media2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dormeren.app.R

class ColoredLinkSpan(
    val view: AppCompatTextView,
    val url: String,
    val skipLabel: Boolean,
    val label: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        Navigator.openWebViewWithOptionalTitle(
            view.context,
            url,
            if (skipLabel) null else label
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // Not calling super leaves out ClickableSpan's default underline, so the link is shown by
        // color alone.
        ds.color = view.context.getColor(R.color.c_green_main)
    }
}
