/*
 * Draws the border that ShapeBorderDrawer prepared, reading the stroke, inset outline, clip path,
 * inset amount and inset path from shared Ref boxes that are filled before this object is built.
 * After j.a(), it takes one of two routes. When the stroke, inset outline and clip path are all
 * set, it runs two passes: the inset outline with the stored dashed stroke, then a dashed line
 * along the full outline. When only the stroke is set, it draws a single rectangle inset by half
 * the stroke width. With no stroke it draws nothing more.
 */
package app.ui.navigation

import android.graphics.DashPathEffect
import kotlin.jvm.internal.Ref
import q3.j0_2
import z2.m0_2
import z2.n0_2
import z2.o0_2
import z2.y0_2

class BorderOutlineDrawer(
    private val strokeRef: Ref.ObjectRef<Any?>,
    private val insetOutlineRef: Ref.ObjectRef<Any?>,
    private val pathClipRef: Ref.ObjectRef<Any?>,
    private val brush: y0_2,
    private val insetRef: Ref.FloatRef,
    private val insetPathRef: Ref.ObjectRef<Any?>,
    private val outline: n0_2,
    private val dashLength: Float,
    private val gapLength: Float
) : (j0_2) -> Any {
    /**
     * Every path returns Unit; the Any return type only matches the function type this class
     * implements.
     */
    override operator fun invoke(j: j0_2): Any {
        j.a()
        val strokeRaw = strokeRef.element
        // strokeRef stays null when ShapeBorderDrawer skipped setup because the stroke width or
        // y2.e_2.c of the size was not above zero, so no border is drawn.
        if (strokeRaw != null) {
            val insetRaw = insetOutlineRef.element
            val notches = j.a
            // 如果内框形状有值, 而且dstPath有值
            // 画边角线
            if (insetRaw != null && pathClipRef.element != null) {
                // This is the same m0_2 and vr.b_2.l test that ShapeBorderDrawer negates, so
                // insetPathRef is only filled when this is false; the path branch still checks it
                // for null.
                val isRectangle = insetRaw is m0_2 && vr.b_2.l(
                    insetRaw.a
                )
                val drawContext = notches.b
                // The value from Q() is kept so each exit of this block can pass it on: s0 on
                // success, a0.d_2.z in the catch blocks.
                val saveLayer = drawContext.Q()
                drawContext.C().h()
                try {
                    val graphContext = drawContext.b as at.c_2
                    (graphContext.b as gd.d_2).C().d(
                        pathClipRef.element as o0_2,
                        1
                    )
                    // Only the rectangle route calls y with the inset on both axes; the path route
                    // skips it because insetPath was already offset by the inset when it was
                    // built.
                    if (isRectangle) graphContext.y(insetRef.element,
                        insetRef.element)
                } catch (t: Throwable) {
                    // Passes the saved value to a0.d_2.z before rethrowing, so a throwing step
                    // still reaches the same call that ends the dashed pass.
                    a0.d_2.z(drawContext, saveLayer)
                    throw t
                }
                try {
                    if (isRectangle) {
                        val rect = insetOutlineRef.element as m0_2
                        // The offset comes from insetRect.a and .b, the size from b() and a(), and
                        // the corner value from e; it is drawn with the dashed stroke from
                        // strokeRef.
                        val insetRect = rect.a
                        val offset = vp.a_2.a(
                            insetRect.a, insetRect.b
                        )
                        val size = vu.a_2.d(
                            insetRect.b(),
                            insetRect.a()
                        )
                        b3.d_2.x0(
                            j,
                            brush,
                            offset,
                            size,
                            insetRect.e,
                            strokeRef.element as b3.e_2,
                            208
                        )
                    } else {
                        val insetPath = insetPathRef.element // o0_2
                        // insetPathRef can still be null here, and then this step draws nothing.
                        if (insetPath != null) b3.d_2.k(
                            j,
                            insetPath as o0_2,
                            brush,
                            0.0f,
                            strokeRef.element as b3.e_2,
                            52
                        )
                    }
                } catch (t: Throwable) {
                    a0.d_2.z(drawContext, saveLayer)
                    throw t
                }
                // On success this block ends with C().r() and s0(saveLayer) rather than a0.d_2.z.
                drawContext.C().r()
                drawContext.s0(saveLayer)

                // 画虚线
                val size = notches.c()
                val width = y2.e_2.d(size)
                val height = y2.e_2.b(size)
                // A second saved value covers the dashed pass and goes to a0.d_2.z both on success
                // and on failure.
                val saveLayer2 = drawContext.Q()
                drawContext.C().h()
                try {
                    ( drawContext.b as at.c_2).k(
                        0f,
                        0f,
                        width,
                        height,
                        1
                    ) // 视图画布裁剪到大小
                } catch (t: Throwable) {
                    a0.d_2.z(drawContext, saveLayer2)
                    throw t
                }
                // Rectangles redraw the original outline rect, not the inset one; other shapes
                // stroke pathClipRef itself.
                if (isRectangle) {
                    try {
                        val rect =
                            (outline as m0_2).a
                        // This pass builds its own stroke with 0f as the first argument and dash
                        // intervals passed through j.e0. strokeRef's intervals were instead
                        // multiplied by density in ShapeBorderDrawer.
                        b3.d_2.x0(
                            j,
                            brush,
                            vp.a_2.a(
                                rect.a, rect.b
                            ),
                            vu.a_2.d(
                                rect.b(),
                                rect.a()
                            ),
                            rect.e,
                            (
                                    dashLength.let { dl ->
                                        gapLength.let { gl ->
                                            val effect = DashPathEffect(
                                                floatArrayOf(
                                                    j.e0(dl),
                                                    j.e0(gl)
                                                ), 0.0f
                                            )
                                            b3.h(
                                                0.0f,
                                                0.0f,
                                                0,
                                                0,
                                                z2.j_2(effect),
                                                14
                                            )
                                        }
                                    }
                                ),
                            208
                        )
                    } catch (t: Throwable) {
                        a0.d_2.z(drawContext, saveLayer2)
                        throw t
                    }
                } else {
                    try {
                        b3.d_2.k(
                            j,
                            pathClipRef.element as o0_2,
                            brush,
                            0.0f,
                            (
                                    dashLength.let { dl ->
                                        gapLength.let { gl ->
                                            val effect = DashPathEffect(
                                                floatArrayOf(
                                                    j.e0(dl),
                                                    j.e0(gl)
                                                ), 0.0f
                                            )
                                            b3.h(
                                                0.0f,
                                                0.0f,
                                                0,
                                                0,
                                                z2.j_2(effect),
                                                14
                                            )
                                        }
                                    }
                                ),
                            52
                        )
                    } catch (t: Throwable) {
                        a0.d_2.z(drawContext, saveLayer2)
                        throw t
                    }
                }
                // Returning here keeps the fallback rectangle below from being drawn over the two
                // passes.
                a0.d_2.z(drawContext, saveLayer2)
                return Unit
            }
            // This is the fallback for l0_2 outlines and for any outline without a clip path; the
            // value read from strokeRaw serves as the stroke width.
            val strokeWidth = (strokeRaw as b3.h).a
            // Offsets by half the width and shrinks by the full width. For example, width 4 on a
            // 100×50 area gives offset (2, 2) and size 96×46.
            b3.d_2.o(
                j,
                brush,
                vp.a_2.a(
                    strokeWidth / 2,
                    strokeWidth / 2
                ),
                vu.a_2.d(
                    y2.e_2.d(
                        notches.c()
                    ) - strokeWidth,
                    y2.e_2.b(
                        notches.c()
                    ) - strokeWidth
                ), 0.0f,
                strokeRef.element as b3.e_2,
                104
            )
        }
        return Unit
    }
}
