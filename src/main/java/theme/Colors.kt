package theme

import androidx.compose.ui.graphics.Color

/** Colours of the issue (feedback) screens: text, input field and the two chat bubbles. */
object Colors {
    val contactColors = Color(0xFF333333)
    val subtitle = Color(0xFF757575)
    val inputBackground = Color(0xFFF2F2F2)
    val bubbleSelf = Color(0xFFE8E2FD)
    val bubbleOther = Color(0xFFFFFFFF)
}
