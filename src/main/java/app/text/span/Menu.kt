/*
 * Pairs a menu entry's text with the colour it is drawn in.
 */
package app.text.span

import androidx.compose.ui.graphics.Color

data class Menu(val text: String, val textColor: Color)
