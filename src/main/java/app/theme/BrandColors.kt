package app.theme

import androidx.compose.ui.graphics.Color

/** The brand's light pink (its 100 shade), the colour of the text counter under input fields. */
val BrandPink100 = Color(0xFFF8BBD0)
