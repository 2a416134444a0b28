/*
 * Prepares the stroke and geometry of a dashed border for a shape, and returns what d.a gives for
 * a BorderOutlineDrawer that draws it. It computes the shape's outline for the current size and
 * layout direction and scales width by density. It then fills Ref boxes that the drawer reads:
 * always the stroke, and for outlines other than l0_2 also a shrunken outline, the inset amount, a
 * path of the original outline and a shifted inset path. When the width or size check fails, the
 * boxes stay empty and the drawer skips the border.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.navigation

import android.graphics.DashPathEffect
import kotlin.jvm.internal.Ref
import z2.k0_2
import z2.l0_2
import z2.m0_2
import z2.n0_2
import z2.o0_2
import z2.r0_2
import z2.y0_2

/** 画出边角、形状的 drawer
 */
class ShapeBorderDrawer(
    private val shape: n1.e_2,
    private val width: Float,
    private val dashLength: Float,
    private val gapLength: Float,
    private val brush: y0_2
) : (w2.d_2) -> Any {
    /**
     * The boxes are created fresh on each call, so each BorderOutlineDrawer gets its own set.
     */
    override operator fun invoke(d: w2.d_2): Any {
        val outline: n0_2 = shape.a(d.a.c(), d.a.layoutDirection, d)
        // 宽度为 0 时按 1 像素画
        val strokeWidth = if (q4.e_2.a(width, 0f)) 1f else (width * d.density)
        // When the setup below is skipped, these boxes are handed on empty, and
        // BorderOutlineDrawer treats a null stroke as no border.
        val insetOutlineRef = Ref.ObjectRef<Any?>()
        val insetPathRef = Ref.ObjectRef<Any?>()
        val pathClipRef = Ref.ObjectRef<Any?>()
        val insetRef = Ref.FloatRef()
        val strokeRef = Ref.ObjectRef<Any?>()
        if (strokeWidth > 0f && y2.e_2.c(d.a.c()) > 0.0f) {
            // 虚线
            if (outline is l0_2) {
                // The intervals are scaled by density; for example, dash 4 and gap 2 at density
                // 2.5 give 10 and 5.
                val barrel = floatArrayOf(d.density * dashLength, d.density * gapLength)
                val dashPathEffect = DashPathEffect(barrel, 0f)
                // 得到虚线
                val stroke = z2.j_2(dashPathEffect)
                strokeRef.element = b3.h(
                    strokeWidth, 0f, 0, 0, stroke, 14
                )
            } else {
                val outlineStrokeWidth = 1.2f * strokeWidth // 边角的外描边的宽度
                // The inset always comes to 0.4 of strokeWidth; for example, strokeWidth 10 gives
                // an outer width of 12 and an inset of 10 - 6 = 4.
                insetRef.element = strokeWidth - outlineStrokeWidth / 2
                // The inset outline is requested at the size shrunk by the inset on both sides, so
                // 100×50 with inset 4 gives 92×42, in the same layout direction.
                insetOutlineRef.element = shape.a(
                    vu.a_2.d(
                        y2.e_2.d(
                            d.a.c()
                        ) - 2 * insetRef.element,
                        y2.e_2.b(
                            d.a.c()
                        ) - 2 * (insetRef.element)
                    ), d.a.layoutDirection, d
                )
                val barrel = floatArrayOf(d.density * dashLength, d.density * gapLength)
                val dashPathEffect = DashPathEffect(barrel, 0f)
                val stroke = z2.j_2(dashPathEffect)  // 得到虚线样式的筆
                // The outer stroke is 1.2 times strokeWidth but keeps the same dash intervals as
                // the l0_2 case.
                strokeRef.element = b3.h(
                    outlineStrokeWidth,
                    0f,
                    0,
                    0,
                    stroke,
                    14
                )
                // Only m0_2 and k0_2 outlines produce a clip path; for any other outline
                // pathClipRef stays null and BorderOutlineDrawer falls back to its plain
                // rectangle.
                var notShapeOutline: z2.i_2? = null
                if (outline is m0_2) {
                    // An m0_2 outline is written into a new path from r0_2.h() through o0_2.b,
                    // while a k0_2 outline's own a is used directly.
                    notShapeOutline = r0_2.h()
                    o0_2.b(notShapeOutline, outline.a)
                } else if (outline is k0_2) {
                    notShapeOutline = outline.a
                }
                pathClipRef.element = notShapeOutline
                // 内缩轮廓的路径, 按内缩量平移
                var insetPath: z2.i_2? = null
                val insetOutline = insetOutlineRef.element
                // This is built only when BorderOutlineDrawer's rectangle test fails, since that
                // route draws the inset rect directly and never reads insetPathRef.
                if (insetOutline is m0_2 && !vr.b_2.l(
                        insetOutline.a
                    )
                ) {
                    insetPath = r0_2.h()
                    o0_2.b(insetPath, insetOutline.a)
                    // The path is shifted by (inset, inset): with inset 4, a 92×42 outline
                    // starting at 0,0 then spans 4 to 96 across and 4 to 46 down, centred in
                    // 100×50.
                    insetPath.h(
                        vp.a_2.a(
                            insetRef.element, insetRef.element
                        )
                    )
                } else if (insetOutlineRef.element is k0_2) {
                    insetPath = r0_2.h()
                    val path = (insetOutlineRef.element as k0_2).a
                    val offset = vp.a_2.a(
                        insetRef.element, insetRef.element
                    )
                    // A null path here throws instead of leaving insetPathRef empty.
                    if (path == null) throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                    val destOffsetX = androidx.compose.ui.geometry.Offset(offset).x
                    val destOffsetY = androidx.compose.ui.geometry.Offset(offset).y
                    // Uses android.graphics.Path.addPath with the same (inset, inset) shift as the
                    // m0_2 case.
                    insetPath.a.addPath(path.a, destOffsetX, destOffsetY)
                }
                insetPathRef.element = insetPath
            }
        }
        // The drawer is built only after every box is settled and reads them each time it is
        // invoked.
        return d.a(
            BorderOutlineDrawer(
                strokeRef,
                insetOutlineRef,
                pathClipRef,
                brush,
                insetRef,
                insetPathRef,
                outline,
                dashLength,
                gapLength
            )
        )
    }
}
