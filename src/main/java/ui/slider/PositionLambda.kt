package ui.slider

import androidx.compose.ui.geometry.Offset

/**
 * A single shared instance serves every drag start.
 */
object PositionLambda : (Offset) -> Unit {

    // Drag start needs no handling
    override fun invoke(position: Offset) {
    }
}
