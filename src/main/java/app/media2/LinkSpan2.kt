/*
 * A clickable span whose kind selects the tap action. Kinds 0 and 1 log an analytics event and
 * open the terms or privacy page in the web view, titled with the span text. Any other kind passes
 * the text to a callback.
 */
package app.media2

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.analytics2.Analytics

class LinkSpan2 : ClickableSpan {
    private val color: Int
    /**
     * Holds a Context for kinds 0 and 1 and the callback for any other kind. onClick casts it by
     * kind, so a Context given with another kind fails the cast.
     */
    private val target: Any
    private val kind: Int
    private val text: String

    private constructor(kind: Int, target: Any, text: String, color: Int) {
        this.kind = kind
        this.target = target
        this.text = text
        this.color = color
    }

    constructor(context: Context, color: Int, kind: Int, text: String) : this(kind, context, text, color)

    constructor(color: Int, text: String, onClick: (String) -> Unit) : this(2, onClick, text, color)

    override fun onClick(widget: View) {
        when (this.kind) {
            0 -> {
                Analytics.dispatchEvent("login_terms_click", null, true)
                Navigator.openWebViewWithOptionalTitle(
                    this.target as Context,
                    "https://api.sample.example/terms-use.html",
                    this.text
                )
            }

            1 -> {
                Analytics.dispatchEvent("login_privacy_click", null, true)
                Navigator.openWebViewWithOptionalTitle(
                    this.target as Context,
                    "https://api.sample.example/privacy-terms.html",
                    this.text
                )
            }

            else -> (this.target as (String) -> Unit).invoke(this.text)
        }
    }

    /**
     * Every kind uses the same color. super is not called, so ClickableSpan's default underline is
     * not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (this.kind) {
            0 -> ds.color = this.color
            1 -> ds.color = this.color
            else -> ds.color = this.color
        }
    }
}
