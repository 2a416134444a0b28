/*
 * Positions one element inside a ConstraintLayout, relative to an anchor reference and an avatar
 * reference, using one of several fixed layouts picked by an integer index. The class is itself a
 * ConstrainScope lambda, so an instance can be passed where a constrainAs block is expected. Its
 * invoke applies the chosen constraints.
 */
package app.syritor

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Constraints of one leaderboard element, selected by [itemConstraint]. */
class ConstraintSetBuilder(
    val anchorRef: ConstrainedLayoutReference,
    val avatarRef: ConstrainedLayoutReference,
    val itemConstraint: Int,
) : (ConstrainScope) -> Unit {

    /**
     * Every branch links top and bottom to the avatar, which centers the element vertically on it.
     * Branches differ only in size and horizontal link.
     */
    override fun invoke(
        p: ConstrainScope
    ): Unit = when (itemConstraint) {

        // Index 0 is fixed at 80 by 18 dp and starts right after the anchor's end edge.
        0 -> with(p) {
            width = Dimension.value(80.dp)
            height = Dimension.value(18.dp)
            p.start.linkTo(anchorRef.end)
            p.top.linkTo(avatarRef.top)
            p.bottom.linkTo(avatarRef.bottom)
        }

        // Indexes 1 and 3 are identical: linking both start and end to the anchor centers the
        // fixed-size element horizontally over it.
        1 -> with(p) {
            width = Dimension.value(80.dp)
            height = Dimension.value(18.dp)
            p.end.linkTo(anchorRef.end)
            p.start.linkTo(anchorRef.start)
            p.top.linkTo(avatarRef.top)
            p.bottom.linkTo(avatarRef.bottom)
        }

        // Indexes 2 and 4 use the same centering but size to their content.
        2 -> with(p) {
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            p.end.linkTo(anchorRef.end)
            p.start.linkTo(anchorRef.start)
            p.top.linkTo(avatarRef.top)
            p.bottom.linkTo(avatarRef.bottom)
        }

        3 -> with(p) {
            width = Dimension.value(80.dp)
            height = Dimension.value(18.dp)
            p.end.linkTo(anchorRef.end)
            p.start.linkTo(anchorRef.start)
            p.top.linkTo(avatarRef.top)
            p.bottom.linkTo(avatarRef.bottom)
        }

        4 -> with(p) {
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            p.end.linkTo(anchorRef.end)
            p.start.linkTo(anchorRef.start)
            p.top.linkTo(avatarRef.top)
            p.bottom.linkTo(avatarRef.bottom)
        }

        // Indexes 5, 6 and any other value end at the anchor's start, which places the
        // content-sized element before the anchor.
        5 -> with(p) {
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            p.end.linkTo(anchorRef.start)
            p.top.linkTo(avatarRef.top)
            p.bottom.linkTo(avatarRef.bottom)
        }

        6 -> with(p) {
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            p.end.linkTo(anchorRef.start)
            p.top.linkTo(avatarRef.top)
            p.bottom.linkTo(avatarRef.bottom)
        }

        else -> with(p) {
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            p.end.linkTo(anchorRef.start)
            p.top.linkTo(avatarRef.top)
            p.bottom.linkTo(avatarRef.bottom)
        }
    }
}
