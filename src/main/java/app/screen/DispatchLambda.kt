package app.screen

import app.canvas.DrawHelpers
import app.graphics.ComposerHelper
import app.layout.LayoutInfo
import app.node.DrawScope
import app.shape.OutlinePath
import app.shape.PaintSpec
import app.state.MutableState
import app.transform.LiveTypeListener
import kotlin.jvm.internal.Lambda

/**
 * One class serves two callbacks picked by kind: 0 runs layout callbacks over a holder list, 1
 * draws an outline after the content.
 */
public class DispatchLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val source: Any?,
    val target: Any?,
    val extra: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    constructor(
        list: ArrayList<*>,
        target: BecomeHealerFormHolder?,
        flag: Boolean,
        extra: MutableState<*>,
    ) : this(0, flag, list, target, extra)

    constructor(
        source: Function0<*>,
        flag: Boolean,
        target: OutlinePath,
        extra: PaintSpec,
    ) : this(1, flag, source, target, extra)

    /**
     * Throws ClassCastException when o1 does not match the kind chosen by the constructor.
     */
    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val layoutInfo = o1 as LayoutInfo
                val list = source as ArrayList<*>
                val size = list.size
                val current = target as BecomeHealerFormHolder?
                for (i in 0 until size) {
                    val holder = list[i] as BecomeHealerFormHolder
                    // The target holder is skipped here so that it runs last, after every other
                    // holder has seen the layout.
                    if (holder !== current) holder.onLayout(layoutInfo, flag)
                }
                // A null target means only the list holders are notified.
                current?.onLayout(layoutInfo, flag)
                (extra as MutableState<*>).value
                Unit
            }
            else -> {
                val scope = o1 as DrawScope
                // Content is drawn first, so the outline always paints on top of it.
                scope.drawContent()
                // The outline is drawn only while the supplier returns true, checked again on
                // every draw.
                if ((source as Function0<*>).invoke() as Boolean) {
                    val paint = extra as PaintSpec
                    val path = target as OutlinePath
                    if (flag) {
                        val canvasScope = scope.canvasScope
                        val center = canvasScope.center()
                        val drawContext = canvasScope.drawContext
                        // The size is captured before the transform so that restore can put the
                        // draw context back as it was.
                        val previousSize = drawContext.size()
                        drawContext.canvas().save()
                        try {
                            // mirror horizontally around the center before drawing
                            (drawContext.transform as LiveTypeListener).scale(center, -1f, 1f)
                            DrawHelpers.drawOutline(scope, path, paint)
                        } finally {
                            // The restore sits in finally so that a throwing draw still leaves the
                            // canvas unmirrored.
                            ComposerHelper.restore(drawContext, previousSize)
                        }
                    } else {
                        DrawHelpers.drawOutline(scope, path, paint)
                    }
                }
                Unit
            }
        }
    }
}
