package views

import androidx.appcompat.widget.AppCompatTextView
import app.media2.TestTagModifier

/** Sets [template] filled with [highText] as the text, [highText] linking to [url]. */
fun AppCompatTextView.linkText(template: String, highText: String, url: String) =
    TestTagModifier.linkText(this, template, highText, url)
