/*
 * Holds the issue screens' colours. All but contactColors copy AppColors entries, so they follow
 * changes made there.
 */
package theme

import androidx.compose.ui.graphics.Color

/** Colours of the issue (feedback) screens: text, input field and the two chat bubbles. */
object Colors {
    val contactColors = Color(0xFF333333)
    val subtitle = AppColors.textSecondary
    val inputBackground = AppColors.inputBackground
    val bubbleSelf = AppColors.selectedBackground
    val bubbleOther = AppColors.surface
}
