/*
 * Supplies a constrain block for a ConstraintLayout child, setting its size and linking its
 * anchors to one reference element or to the parent. The variant, fixed at construction, picks one
 * of eighteen branches that fall into a few shapes: 24-unit squares centered over or beside the
 * reference, 52- or 55-unit squares 30 units to either side of it, 80 by 18 strips under it, a
 * 64-unit square above it, a wrap-content element near the parent bottom, and one that only sets
 * anchors.
 */
package app.syritor

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * refs is the only element linked to apart from scope.parent; every variant above 16, and any
 * negative one, falls to the else branch.
 */
class HealerCardConstraints(
    val refs: ConstrainedLayoutReference,
    val variant: Int
) : (ConstrainScope) -> Unit {

    override fun invoke(
        scope: ConstrainScope
    ) {
        // Each variant sets the size of the constrained element and links its anchors to the given reference or the parent.
        when (variant) {
            0 -> {
                // Variant 0 gives both dimensions the same wrap-content setting rather than a fixed
                // number of units.
                scope.width = Dimension.wrapContent
                scope.height = Dimension.wrapContent
                // Bottom sits 6 units above the parent bottom, and linking both start and end to
                // refs centers it horizontally on the reference.
                scope.bottom.linkTo(scope.parent.bottom, 6.dp)
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
            }
            1 -> {
                val size = 55f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                // Variants 1 and 3 match in size and vertical anchor but differ in the horizontal
                // anchor: variant 1 links its end to refs.start and variant 3 its start to refs.end,
                // both with an offset of 30.
                scope.bottom.linkTo(refs.bottom)
                // The 30-unit margin keeps this element's end that far from refs.start, so it sits
                // beside the reference rather than touching it.
                scope.end.linkTo(refs.start, 30.dp)
            }
            2 -> {
                val size = 24f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                // The 24-unit variants set a negative offset of -12 against refs.top, which is half
                // their size.
                scope.top.linkTo(refs.top, (-12).dp)
                // Linking both start and end to refs centers the badge horizontally over the
                // reference; variants 2, 4, 7, 8, 12 and 15 are identical.
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
            }
            3 -> {
                val size = 55f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                scope.bottom.linkTo(refs.bottom)
                scope.start.linkTo(refs.end, 30.dp)
            }
            4 -> {
                val size = 24f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                scope.top.linkTo(refs.top, (-12).dp)
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
            }
            5 -> {
                // No width or height is set here, and only top and end are linked: top overlaps
                // refs.bottom by 2 units and end keeps 2 units from the parent end, so nothing
                // centers this element horizontally.
                scope.top.linkTo(refs.bottom, (-2).dp)
                scope.end.linkTo(scope.parent.end, 2.dp)
            }
            6 -> {
                val size = 64f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                // This one is centered against the parent rather than refs, and its bottom rests 4
                // units above the reference top.
                scope.bottom.linkTo(refs.top, 4.dp)
                val parent = scope.parent
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
            }
            7 -> {
                val size = 24f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                scope.top.linkTo(refs.top, (-12).dp)
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
            }
            8 -> {
                val size = 24f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                scope.top.linkTo(refs.top, (-12).dp)
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
            }
            9 -> {
                // An 80 by 18 strip just below refs, centered on it; variants 13 and 16 repeat
                // these exact settings.
                scope.width = Dimension.value(80.dp)
                scope.height = Dimension.value(18.dp)
                scope.top.linkTo(refs.bottom)
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
            }
            10 -> {
                val size = 24f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                // Linking top and bottom to refs centers it vertically; the end sits on refs.start
                // with no gap, and variant 11 mirrors this on the far side.
                scope.top.linkTo(refs.top)
                scope.bottom.linkTo(refs.bottom)
                scope.end.linkTo(refs.start)
            }
            11 -> {
                val size = 24f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                scope.top.linkTo(refs.top)
                scope.bottom.linkTo(refs.bottom)
                scope.start.linkTo(refs.end)
            }
            12 -> {
                val size = 24f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                scope.top.linkTo(refs.top, (-12).dp)
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
            }
            13 -> {
                scope.width = Dimension.value(80.dp)
                scope.height = Dimension.value(18.dp)
                scope.top.linkTo(refs.bottom)
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
            }
            14 -> {
                // Same as variant 1 but 52 units square, so the far edge lies 52 + 30 = 82 units
                // from refs.start.
                val size = 52f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                scope.bottom.linkTo(refs.bottom)
                scope.end.linkTo(refs.start, 30.dp)
            }
            15 -> {
                val size = 24f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                scope.top.linkTo(refs.top, (-12).dp)
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
            }
            16 -> {
                scope.width = Dimension.value(80.dp)
                scope.height = Dimension.value(18.dp)
                scope.top.linkTo(refs.bottom)
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
            }
            else -> {
                // Mirrors variant 14 on the other side: 52 units square with its start 30 units
                // past refs.end.
                val size = 52f
                scope.width = Dimension.value(size.dp)
                scope.height = Dimension.value(size.dp)
                scope.bottom.linkTo(refs.bottom)
                scope.start.linkTo(refs.end, 30.dp)
            }
        }
    }
}
