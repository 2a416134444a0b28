/*
 * Pairs a width and height Dimension; ZERO marks both sides as UNDEFINED rather than pixels.
 */
package app.imageload

import app.common.Dimension

data class Size(
    val width: Dimension,
    val height: Dimension
) {
        companion object {
            val ZERO = Size(
                UndefinedDimension.UNDEFINED,
                UndefinedDimension.UNDEFINED
            )
        }
}
