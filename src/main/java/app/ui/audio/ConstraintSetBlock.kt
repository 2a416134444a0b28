/*
 * Each mode fixes one element's edges against either the parent or the single reference, so one
 * class serves many layout slots; modes that leave width or height unset keep the element's own
 * measured size.
 */
package app.ui.audio

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places an element relative to the given reference; the mode selects the layout
class ConstraintSetBlock(private val references: ConstrainedLayoutReference, private val mode: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        when (mode) {
            // Full parent width with 8dp insets, content height, 8dp above the reference.
            0 -> {
                scope.height = Dimension.wrapContent
                scope.width = Dimension.fillToConstraints
                scope.bottom.linkTo(references.top, 8.dp)
                scope.start.linkTo(scope.parent.start, 8.dp)
                scope.end.linkTo(scope.parent.end, 8.dp)
            }
            // Same as mode 0 but only 4dp above the reference.
            1 -> {
                scope.bottom.linkTo(references.top, 4.dp)
                scope.start.linkTo(scope.parent.start, 8.dp)
                scope.end.linkTo(scope.parent.end, 8.dp)
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.wrapContent
            }
            // Fills edge to edge from 8dp below the parent's top down to 6dp above the reference.
            2 -> {
                scope.start.linkTo(scope.parent.start, 0.dp)
                scope.end.linkTo(scope.parent.end, 0.dp)
                scope.bottom.linkTo(references.top, 6.dp)
                scope.top.linkTo(scope.parent.top, 8.dp)
                scope.height = Dimension.fillToConstraints
                scope.width = Dimension.fillToConstraints
            }
            // Centered vertically on the reference, ending 8dp before its start.
            3 -> {
                scope.top.linkTo(references.top, 0.dp)
                scope.bottom.linkTo(references.bottom, 0.dp)
                scope.end.linkTo(references.start, 8.dp)
            }
            // Mirror of mode 3: starts 8dp after the reference's end.
            4 -> {
                scope.top.linkTo(references.top, 0.dp)
                scope.bottom.linkTo(references.bottom, 0.dp)
                scope.start.linkTo(references.end, 8.dp)
            }
            // Matches the reference's horizontal span and stretches from the parent's top to 8dp
            // above it.
            5 -> {
                scope.start.linkTo(references.start, 0.dp)
                scope.end.linkTo(references.end, 0.dp)
                scope.bottom.linkTo(references.top, 8.dp)
                scope.top.linkTo(scope.parent.top, 0.dp)
                scope.height = Dimension.fillToConstraints
            }
            // Matches the reference's span and stretches from 8dp below it to the parent's bottom.
            6 -> {
                scope.start.linkTo(references.start, 0.dp)
                scope.end.linkTo(references.end, 0.dp)
                scope.bottom.linkTo(scope.parent.bottom, 0.dp)
                scope.top.linkTo(references.bottom, 8.dp)
                scope.height = Dimension.fillToConstraints
            }
            // Fills from 8dp after the reference's end to the parent's end, vertically centered on
            // the reference.
            7 -> {
                scope.width = Dimension.fillToConstraints
                scope.start.linkTo(references.end, 8.dp)
                scope.top.linkTo(references.top, 0.dp)
                scope.bottom.linkTo(references.bottom, 0.dp)
                scope.end.linkTo(scope.parent.end, 0.dp)
            }
            // Start-aligned with the reference, 4dp above it.
            8 -> {
                scope.bottom.linkTo(references.top, 4.dp)
                scope.start.linkTo(references.start, 0.dp)
            }
            else -> {
                // Any mode outside 0 to 8 lands here: start-aligned, 8dp below the reference.
                scope.start.linkTo(references.start, 0.dp)
                scope.top.linkTo(references.bottom, 8.dp)
            }
        }
    }
}
