/*
 * Turns off Android's includeFontPadding, so text uses only its line-height metrics.
 */
package typography

import androidx.compose.ui.text.PlatformTextStyle

/** Text settings the screens share: no extra font padding, so text sits as tight as its line height. */
object TextDefaults {
    val platformStyle = PlatformTextStyle(includeFontPadding = false)
}
