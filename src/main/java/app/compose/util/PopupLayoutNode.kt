/*
 * A Compose draw modifier node that runs drawBlock once to build state.popup, keeps that result
 * and replays it on each draw. A measure change or a change in any state the block read clears it.
 * The node also supplies density, layout direction and its own packed size to that state.
 */
package app.compose.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.unit.toSize

internal class PopupLayoutNode(
    val state: PopupDensity,
    var drawBlock: PopupDensity.() -> Unit,
) : Modifier.Node(),
    DensityProvider,
    ObserverModifierNode,
    DrawModifierNode {

    private var drawn = false
    private var pendingJob: GraphicsContextHolder? = null

    /**
     * Registering here lets the state ask this node for density and direction, which need the node
     * to be attached.
     */
    init {
        state.densityProvider = this
    }

    /**
     * Clears the cached result so the next draw reruns drawBlock; invalidateDraw schedules that
     * draw.
     */
    fun reset() {
        pendingJob?.flushPending()
        drawn = false
        state.popup = null
        invalidateDraw()
    }

    override fun onDetach() {
        pendingJob?.flushPending()
    }

    override fun onMeasureResultChanged() {
        reset()
    }

    override fun onObservedReadsChanged() {
        reset()
    }

    /**
     * Width raw bits go in the high 32 bits and height raw bits in the low 32; the mask stops a
     * sign-extended height from overwriting the width half.
     */
    override fun packedSize(): Long = requireLayoutCoordinates().size.toSize().let { (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xffffffffL) }

    override fun draw(drawScope: ContentDrawScope) {
        if (!drawn) {
            state.popup = null
            // observeReads records what the block reads, so a later change calls
            // onObservedReadsChanged and resets the cache.
            observeReads { drawBlock(state) }
            // The block must set state.popup, or drawing fails at once.
            if (state.popup == null) {
                error(
                    "DrawResult not defined, did you forget to call onDraw?",
                )
            }
            drawn = true
        }
        state.popup!!.b(drawScope)
    }

    override fun getDensity(): androidx.compose.ui.unit.Density = requireDensity()

    override fun getLayoutDirection(): androidx.compose.ui.unit.LayoutDirection = requireLayoutDirection()
}
