/*
 * Implements a one-argument function whose behavior is set by kind, which depends on the
 * constructor used. The list constructor sets kind 0, which returns Unit, and the draw constructor
 * sets kind 1. For kind 1 the argument must be a ContentDrawScope. The content is drawn first,
 * then the source function decides whether the outline is painted over it.
 */
package app.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.jvm.internal.Lambda

public class DispatchLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val source: Any?,
    val target: Any?,
    val extra: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    constructor(
        list: ArrayList<*>,
        target: Any?,
        flag: Boolean,
        extra: MutableState<*>,
    ) : this(0, flag, list, target, extra)

    constructor(
        source: Function0<*>,
        flag: Boolean,
        target: Outline,
        extra: Paint,
    ) : this(1, flag, source, target, extra)

    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            // kind 0: a Compose layout-callback dispatch over holders (LayoutInfo, holder.onLayout declared nowhere), left out (can't compile; README)
            0 -> Unit
            else -> {
                val scope = o1 as ContentDrawScope
                scope.drawContent()
                // The source function must return a Boolean; any other result fails this cast.
                if ((source as Function0<*>).invoke() as Boolean) {
                    val paint = extra as Paint
                    val path = target as Outline
                    if (flag) {
                        val canvasScope = scope
                        val center = canvasScope.center
                        val drawContext = canvasScope.drawContext
                        val previousSize = drawContext.size
                        // Saving the canvas and restoring it in finally keeps the mirror transform
                        // from affecting later drawing, even if drawOutline throws. The draw size
                        // is also put back.
                        drawContext.canvas.save()
                        try {
                            // mirror horizontally around the center before drawing
                            drawContext.transform.scale(-1f, 1f, center)
                            drawContext.canvas.drawOutline(path, paint)
                        } finally {
                            drawContext.canvas.restore(); drawContext.size = previousSize
                        }
                    } else {
                        // No save or restore is needed on this path because no transform is
                        // applied.
                        scope.drawContext.canvas.drawOutline(path, paint)
                    }
                }
                Unit
            }
        }
    }
}
