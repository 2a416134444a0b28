package app.text.span

import androidx.compose.ui.graphics.Color

object ContactColors {
    // Colour of the rescue-code label: a plain dark grey.
    val rescueCodeColor = Color(0xFF333333)
}
