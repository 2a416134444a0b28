/*
 * Draws press ripples through a platform RippleHostView instead of drawing them directly.
 * startRipple attaches a RippleContainer on first use, found from LocalView, and gets a host view
 * for this node. It starts the ripple there with the color, pressed alpha and a redraw callback
 * (MultiCaseLambda case 1), stores the view and invalidates. drawContent refreshes the view's
 * size, color and alpha on every draw and paints it onto the native canvas. finishRipple forwards
 * to the view, resetHost clears it, and disposeRipple unmaps the view from this node and adds it
 * to the container's c collection.
 */
package app.dispatch3

import android.view.View
import androidx.compose.material.ripple.RippleContainer
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.LocalView
import drawing.DrawInvalidator
import graphics.ColorSource
import graphics.NativeCanvases
import interaction.InteractionStream
import interaction.PressEvent
import layoutnode.DrawScope
import nodes.LocalValues
import kotlin.math.roundToInt

class RippleNode(
    interactionSource: InteractionStream,
    bounded: Boolean,
    radius: Float,
    color: ColorSource,
    rippleAlpha: () -> Any?,
) : BaseRippleNode(interactionSource, bounded, radius, color, rippleAlpha), HostViewOwner {
    var rippleContainer: RippleContainer? = null
    var rippleHostView: RippleHostView? = null

    /**
     * Without a container no host view was ever assigned, so nothing happens. Otherwise the local
     * view is cleared first, then the hostsByKey and keysByHost entries for this node are removed
     * together so both maps stay in step.
     */
    override fun disposeRipple() {
        val rippleContainer = this.rippleContainer
        if (rippleContainer != null) {
            resetHost()
            val hostMap = rippleContainer.d
            val hostView = hostMap.hostsByKey[this]
            if (hostView != null) {
                hostView.c()
                val hostsByKey = hostMap.hostsByKey
                val mappedView = hostsByKey[this]
                if (mappedView != null) {
                    hostMap.keysByHost.remove(mappedView)
                }
                hostsByKey.remove(this)
                rippleContainer.c.add(hostView)
            }
        }
    }

    override fun resetHost() {
        rippleHostView = null
        DrawInvalidator.invalidate(this)
    }

    override fun startRipple(
        interaction: PressEvent,
        size: Long,
        targetRadius: Float,
    ) {
        var rippleContainer = this.rippleContainer
        if (rippleContainer == null) {
            // The container is created once per node and kept; later ripples reuse it.
            rippleContainer = RippleContainers.attachContainer(
                RippleContainers.findViewGroup(LocalValues.read(this, LocalView) as View),
            )
            this.rippleContainer = rippleContainer
        }

        val rippleHostView = rippleContainer.a(this)

        val radius = targetRadius.roundToInt()
        val rippleColor = color.colorValue()
        // Only the pressedAlpha of the RippleAlphaSet is used, both here and when drawing.
        val alpha = (rippleAlpha.invoke() as RippleAlphaSet).pressedAlpha

        rippleHostView.b(
            interaction,
            bounded,
            size,
            radius,
            rippleColor,
            alpha,
            MultiCaseLambda(this, 1),
        )

        this.rippleHostView = rippleHostView
        DrawInvalidator.invalidate(this)
    }

    override fun drawContent(drawScope: DrawScope) {
        val canvas = drawScope.canvasScope.drawContext.currentCanvas()
        val rippleHostView = this.rippleHostView
        // Until startRipple sets a host view, or after resetHost clears it, nothing is drawn.
        if (rippleHostView != null) {
            rippleHostView.e(rippleSize, color.colorValue(), (rippleAlpha.invoke() as RippleAlphaSet).pressedAlpha)
            rippleHostView.draw(NativeCanvases.of(canvas))
        }
    }

    override fun finishRipple(interaction: PressEvent) {
        // Does nothing when there is no host view.
        rippleHostView?.d()
    }
}
