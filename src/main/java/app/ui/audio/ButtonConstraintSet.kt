/*
 * Supplies two fixed ConstraintLayout placements pinned to the parent's bottom, exposed as shared
 * companion instances so callers reuse them.
 */
package app.ui.audio

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ButtonConstraintSet(private val mode: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        when (mode) {
            // Stretches between the parent's sides with 8dp insets at a fixed 26dp height, 8dp
            // above the bottom.
            0 -> {
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.value(26.dp)
                scope.bottom.linkTo(scope.parent.bottom, 8.dp)
                scope.start.linkTo(scope.parent.start, 8.dp)
                scope.end.linkTo(scope.parent.end, 8.dp)
            }
            else -> {
                // Keeps its own size, centered horizontally and 40dp above the parent's bottom.
                scope.centerHorizontallyTo(scope.parent)
                scope.bottom.linkTo(scope.parent.bottom, 40.dp)
            }
        }
    }

    companion object {
        val centerConstraints = ButtonConstraintSet(0)
        val barrierConstraints = ButtonConstraintSet(1)
    }
}
