package app.text.span

import androidx.compose.ui.graphics.Color

object ContactColors {
    // Colour of the rescue-code label: a plain dark grey.
    val rescueCodeColor = Color(0xFF333333)

    // The colours the screens read from here; dark text on light backgrounds, the app's accent.
    val primaryText = Color(0xFF222222)
    val textPrimary = primaryText
    val textColor = primaryText
    val titleText = primaryText
    @get:JvmName("getCapitalizedTitleText")
    val TitleText = primaryText
    val descriptionText = Color(0xFF757575)
    val descriptionColor = descriptionText
    val secondary = descriptionText
    val counterColor = descriptionText
    val limitTextColor = descriptionText
    val hint = Color(0xFF9E9E9E)
    val hintText = hint
    val accent = Color(0xFF7B5CF0)
    val primary = accent
    val loading = accent
    val progressIndicator = accent
    val link = accent
    val pageBackground = Color(0xFFFFFFFF)
    val cardBackground = Color(0xFFF7F7F7)
    val tarotDialogBackground = pageBackground
    val tabRowBackground = Color(0xFFF2F2F2)
    val bannerBackground = Color(0xFFE8E2FD)
    val cardBorder = Color(0xFFE0E0E0)
}
