package common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import app.text.span.AppFonts
import theme.AppColors
import theme.AppShapes

/** The link colour of linkified text: the app's accent, as ContactColors.link. */
val LinkColor: Color = AppColors.accent

/** The shape of the app's text buttons: the capsule. */
val ButtonShape: Shape = AppShapes.capsule

/** The family of the app's default text style. */
val AppFontFamily: FontFamily = AppFonts.berkshireSwashFamily
