/*
 * Defines the app's Compose colours as ARGB values with a fully opaque FF alpha. Many alias names
 * copy one of a few base colours. Each alias holds the value read during initialization. Changing
 * a base literal therefore changes all of its aliases, while giving an alias its own literal
 * separates it from the base.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's Compose colours: dark text on light backgrounds, one accent, an error red.
 * Several names the screens use stand for the same colour.
 */
object AppColors {
    // Text
    val textPrimary = Color(0xFF222222)
    /**
     * TextPrimary and textPrimary would both compile to the JVM getter getTextPrimary. The JvmName
     * gives the capitalised one its own getter so the two can coexist. Every capitalised alias
     * below that has a lowercase twin follows the same rule.
     */
    @get:JvmName("getCapitalizedTextPrimary")
    val TextPrimary = textPrimary
    val primaryText = textPrimary
    /**
     * Foreground, DialogBackground, ButtonBackground and Outline have no lowercase twins, so their
     * default getters don't clash.
     */
    val Foreground = textPrimary
    val title = textPrimary
    val textEmphasis = Color(0xFF111111)
    val textSecondary = Color(0xFF757575)
    @get:JvmName("getCapitalizedTextSecondary")
    val TextSecondary = textSecondary
    val secondaryText = textSecondary
    @get:JvmName("getCapitalizedSecondaryText")
    val SecondaryText = textSecondary
    val subtitle = textSecondary
    val labelText = textSecondary
    val reportText = textSecondary
    val counterText = textSecondary
    val hint = Color(0xFF9E9E9E)
    val hintText = hint
    val placeholder = hint
    val muted = hint
    val iconDisabled = hint
    val iconTint = Color(0xFF616161)

    // Accent
    val accent = Color(0xFF7B5CF0)
    @get:JvmName("getCapitalizedAccent")
    val Accent = accent
    val primary = accent
    val cardAccent = accent
    val indicator = accent
    val progress = accent
    val gradientEnd = accent
    val quoteBar = accent
    val highlight = accent
    val priceText = accent
    val buttonEnabled = accent
    val followBackground = accent
    val chapterButtonBackground = accent

    // Error and warning
    val error = Color(0xFFE53935)
    @get:JvmName("getCapitalizedError")
    val Error = error
    val deleteRed = error
    val badge = error
    val discountText = error
    // White: the service types' Delete stands on the light green service card (c_green_light), where no orange reads, and on the dark green delete dialog.
    val warning = Color(0xFFFFFFFF)

    // Backgrounds
    val surface = Color(0xFFFFFFFF)
    @get:JvmName("getCapitalizedSurface")
    val Surface = surface
    val cardBackground = surface
    @get:JvmName("getCapitalizedCardBackground")
    val CardBackground = surface
    val DialogBackground = surface
    val panelBackground = surface
    val menuBackground = surface
    val inputBarBackground = Color(0xFF37324D) // dark, under the quote's white sender and text
    val inputBackground = Color(0xFFF2F2F2)
    @get:JvmName("getCapitalizedInputBackground")
    val InputBackground = inputBackground
    val fieldBackground = inputBackground
    val inputFieldBackground = Color(0xFF4A4463) // dark, under the chats' white typed text
    val tabBackground = inputBackground
    val noticeBackground = inputBackground
    val receivedBubble = inputBackground
    val priceChipBackground = inputBackground
    val ButtonBackground = inputBackground
    /**
     * This tint is also the colour statusColor uses for issues that are not open, and
     * Colors.bubbleSelf copies it.
     */
    val selectedBackground = Color(0xFFE8E2FD)
    /**
     * followingBackground and buttonDisabled have the same value but are separate literals, so
     * changing one leaves the other as it is.
     */
    val followingBackground = Color(0xFFBDBDBD)
    val buttonDisabled = Color(0xFFBDBDBD)
    val divider = Color(0xFFE0E0E0)
    val Outline = hint
    val overlay = Color(0xFF000000)

    // Content on the accent
    val followContent = Color(0xFFFFFFFF)
    val chapterButtonText = Color(0xFFFFFFFF)
}
