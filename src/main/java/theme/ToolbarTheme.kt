/*
 * Exposes the app's type scale, font families, toolbar shapes and tab-row colour to Compose
 * screens, and adds a spacer that reserves the status bar's height.
 */
package theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import app.text.span.AppFonts

/** The app's type scale. */
val AppTypography: Typography get() = AppFonts.defaultTextStyle

/** Screen titles: the display face. */
val TitleFontFamily: FontFamily get() = AppFonts.berkshireSwashFamily

/** Counts on badges. */
val BadgeFontFamily: FontFamily get() = AppFonts.ysabeauMedium

/** The round toolbar icon buttons. */
val IconButtonShape: Shape = CircleShape

/** The pill behind a screen's tab row, and its colour. */
val TabRowShape: Shape = CircleShape
/**
 * Properties written with get() read AppFonts or AppColors again on every access. The two shapes
 * are plain values set once.
 */
val TabRowBackground: Color get() = AppColors.panelBackground

/** A spacer as tall as the status bar, for screens drawn under it. */
@Composable
fun StatusBarSpacer() {
    // windowInsetsTopHeight sizes the spacer to the status bars' top inset and follows that inset
    // when it changes.
    Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
}
