/*
 * Wraps Material 3 Text so report text always takes its style from the caller.
 */
package app.compose.widget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** A reading's report text (a horoscope prediction's report) in [style]. */
@Composable
fun ReportText(text: String, style: TextStyle) {
    Text(text = text, style = style)
}
