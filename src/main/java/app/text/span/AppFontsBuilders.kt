/*
 * @file:JvmName names the generated class AppFontsBuilders, so Java calls these functions as its
 * static methods.
 */
@file:JvmName("AppFontsBuilders")

package app.text.span

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/*
 * Builders AppFonts.java calls: Font, TextStyle and Typography take Compose value classes
 * (FontStyle, Color, TextUnit) and default arguments, which Java can't pass.
 */

@OptIn(ExperimentalTextApi::class)
fun resourceFont(resId: Int, weight: FontWeight, variationSettings: FontVariation.Settings): Font =
    Font(resId, weight, FontStyle.Normal, FontLoadingStrategy.Blocking, variationSettings)

/**
 * Color(ULong) is the value-class constructor, so color must be a packed Compose colour value, as
 * Color.value gives, not a plain 0xAARRGGBB number.
 */
fun textStyle(color: Long, fontSizeSp: Int, weight: FontWeight, family: FontFamily, lineHeightSp: Int): TextStyle =
    TextStyle(color = Color(color.toULong()), fontSize = fontSizeSp.sp, fontWeight = weight, fontFamily = family, lineHeight = lineHeightSp.sp)

/**
 * Every other Typography style keeps its Material 3 default.
 */
fun typography(displayMedium: TextStyle, bodyLarge: TextStyle): Typography =
    Typography(displayMedium = displayMedium, bodyLarge = bodyLarge)
