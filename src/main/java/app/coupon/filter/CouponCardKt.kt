/*
 * Holds the shared brushes and base modifier that CouponCard applies to every card.
 */
package app.coupon.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Five colors are spaced evenly, so the repeated ends give a solid purple top quarter and a solid
 * green bottom quarter around the blend.
 */
val activeGradient = Brush.verticalGradient(
    colors = listOf(
        Color(0xFF9611FF),
        Color(0xFF9611FF),
        Color(0xFF7297CD),
        Color(0xFF56C791),
        Color(0xFF56C791)
    )
)

/**
 * Both stops are the same gray, so this draws a flat fill while keeping the Brush type.
 */
val expiredGradient =
    Brush.verticalGradient(colors = listOf(Color(0xFF999999), Color(0xFF999999)))

/**
 * Padding comes before clip, so the rounded 16dp corners apply to the inset card, not the outer
 * margin.
 */
val cardModifier = Modifier
    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    .fillMaxWidth()
    .clip(RoundedCornerShape(16.dp))
