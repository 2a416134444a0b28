package app.text.span

import androidx.compose.ui.graphics.Color
import theme.AppColors

/**
 * The one place the screens read their colours from. Most names are aliases of a few AppColors
 * values, so editing a base line such as primaryText recolours every alias defined from it.
 */
object ContactColors {
    // Colour of the rescue-code label: a plain dark grey.
    val rescueCodeColor = Color(0xFF333333)

    // The colours the screens read from here; dark text on light backgrounds, the app's accent.
    val primaryText = AppColors.textPrimary
    /**
     * Each alias holds the value read once, when the object is first loaded; it is not a live link
     * to AppColors.
     */
    val textPrimary = primaryText
    val textColor = primaryText
    val titleText = primaryText
    /**
     * The JvmName gives Java a getter distinct from titleText's; without it, both properties would
     * compile to getTitleText and clash.
     */
    @get:JvmName("getCapitalizedTitleText")
    val TitleText = primaryText
    val descriptionText = AppColors.textSecondary
    val descriptionColor = descriptionText
    val secondary = descriptionText
    val counterColor = descriptionText
    val limitTextColor = descriptionText
    val hint = AppColors.hint
    val hintText = hint
    val accent = AppColors.accent
    val primary = accent
    val loading = accent
    val progressIndicator = accent
    val link = accent
    val pageBackground = AppColors.surface
    val cardBackground = Color(0xFF37324D) // the onboarding healer cards: dark, under their white names
    val tarotDialogBackground = pageBackground
    val tabRowBackground = AppColors.inputBackground
    val bannerBackground = AppColors.selectedBackground
    val cardBorder = AppColors.divider
}
