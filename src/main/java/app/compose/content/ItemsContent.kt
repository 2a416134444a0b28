/*
 * Wraps the caller's content for one index in a Box one row tall, tilted about the X axis and
 * faded according to itemSizes.offsetOf(index). Both effects are scaled by the row height in
 * pixels, which is the viewport height from state.layoutInfo divided by rowCount. Because it is a
 * composable lambda over LazyItemScope, an instance can be passed directly as lazy list item
 * content.
 */
package app.compose.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.DpSize
import picker.ItemSizes
import kotlin.math.abs

class ItemsContent(
    val state: LazyListState,
    val itemSizes: ItemSizes,
    val rowCount: Int,
    val contentSize: DpSize,
    val content: @Composable LazyItemScope.(Int) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val count = itemSizes.offsetOf(index)
        // Wrapping derivedStateOf in remember keeps one derived state across recompositions of
        // this row, and reading it recomposes the row when the list layout changes.
        val layoutInfo by remember {
            derivedStateOf { state.layoutInfo }
        }
        // Tilt each row by how far it sits from the centre
        val angle = count / (layoutInfo.viewportSize.height.toFloat() / rowCount.toFloat()) * -20.0f
        // With a 500 px viewport and 5 rows, an offset of 50 gives 50 / 100 * -20 = -10 degrees.
        // Before layout, an offset of 0 over a zero height is 0/0, which gives NaN and is mapped
        // to no tilt.
        val rotation = if (angle.isNaN()) 0.0f else angle
        val i = abs(itemSizes.offsetOf(index))
        val alphaLayoutInfo by remember {
            derivedStateOf { state.layoutInfo }
        }
        val itemHeight = alphaLayoutInfo.viewportSize.height / rowCount.toFloat()
        // Fades from the centre row down to 0.2 one row away and beyond
        val itemAlpha = if (i >= 0) {
            // With itemHeight 100, an i of 50 gives alpha 0.7, and an i of 0 gives 1.2.
            if (i <= itemHeight.toInt()) 1.2f - (i / itemHeight) else 0.2f
        } else {
            0.2f
        }
        Box(
            modifier = Modifier
                .height(contentSize.height / rowCount.toFloat())
                .width(contentSize.width)
                .alpha(itemAlpha)
                .graphicsLayer { rotationX = rotation },
        ) {
            content(scope, index)
        }
    }
}
