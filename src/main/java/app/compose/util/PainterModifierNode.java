/*
 * Sizes and draws a painter as a combined layout and draw modifier. Measurement and intrinsic
 * queries go through computeScaledSize, which either builds constraints from the incoming maxima
 * or derives a size from the painter's intrinsic size, scaled by contentScale when intrinsic
 * sizing is on. Drawing scales the painter to the draw area, offsets it by alignment, paints it
 * with alpha and colorFilter, then draws the content on top.
 */
package app.compose.util;

import app.layout.PlacementBlock;
import app.ui.challenge.ChallengeUiUtils;
import canvas.Canvas;
import drawscope.DrawContext;
import geometry.PackedSize;
import graphics.ColorFilter;
import measure.ContentScale;
import measure.Measurable;
import measure.MeasureResult;
import measure.MeasureScope;
import measure.Placeable;
import measure.ScaleFactors;
import node.DrawModifier;
import node.DrawScope;
import node.IntrinsicMeasureScope;
import node.LayoutModifier;
import painter.ImagePainter;
import sizes.IntSizes;
import sizing.MentionBinder;
import ui.Alignment;
import ui.ModifierNode;
import unit.Constraints;

public final class PainterModifierNode extends ModifierNode implements LayoutModifier, DrawModifier {

    /**
     * Supplies both the intrinsic size read while measuring and the drawing itself.
     */
    public ImagePainter painter;
    /**
     * Has effect only when the painter's intrinsic size is specified; see useIntrinsicSize.
     */
    public boolean sizeToIntrinsics;
    public Alignment alignment;
    public float alpha;
    public ColorFilter colorFilter;
    /**
     * Picks the scale factor from the painter's size to the target size, both in computeScaledSize
     * and in draw.
     */
    public ContentScale contentScale;

    // 9205357640488583168L marks an unspecified size.
    public static boolean hasFiniteWidth(long size) {
        // A specified size counts only if its width is neither infinite nor NaN; the unspecified
        // marker returns false without reading any component.
        if (!PackedSize.isEqual(size, 9205357640488583168L)) {
            float width = PackedSize.getWidth(size);
            if (!Float.isInfinite(width) && !Float.isNaN(width)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasFiniteHeight(long size) {
        if (!PackedSize.isEqual(size, 9205357640488583168L)) {
            float height = PackedSize.getHeight(size);
            if (!Float.isInfinite(height) && !Float.isNaN(height)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean getMatchParentSize() {
        return false;
    }

    /**
     * Compares the raw packed value with the unspecified marker, so a painter size with one
     * infinite or NaN dimension still enables intrinsic sizing; that dimension then falls back to
     * constraint or draw-area values.
     */
    public final boolean useIntrinsicSize() {
        return sizeToIntrinsics && painter.getIntrinsicSize() != 9205357640488583168L;
    }

    /**
     * Chooses the constraints for the child: either straight from the incoming maxima, or from a
     * size derived from the painter, scaled by contentScale when intrinsic sizing is on, then
     * rounded.
     */
    public final long computeScaledSize(long constraints) {
        boolean hasBoundedSize = Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints);
        boolean hasFixedSize = Constraints.hasFixedWidth(constraints) && Constraints.hasFixedHeight(constraints);
        // Reads as (not intrinsic and bounded) or fixed: fixed constraints such as 100 by 100 take
        // this branch even with intrinsic sizing on, while bounded but non-fixed ones skip it
        // whenever intrinsic sizing is on.
        if (!useIntrinsicSize() && hasBoundedSize || hasFixedSize) {
            return Constraints.constrain$default(
                    Constraints.maxWidth(constraints),
                    0,
                    Constraints.maxHeight(constraints),
                    0,
                    10,
                    constraints
            );
        }
        // Non-finite intrinsic dimensions fall back to the constraint minima.
        long intrinsicSize = painter.getIntrinsicSize();
        // Math.round rounds half up, so 24.5 becomes 25 and 24.4 becomes 24.
        int height = hasFiniteHeight(intrinsicSize)
                ? Math.round(PackedSize.getHeight(intrinsicSize))
                : Constraints.minHeight(constraints);
        int width = hasFiniteWidth(intrinsicSize)
                ? Math.round(PackedSize.getWidth(intrinsicSize))
                : Constraints.minWidth(constraints);
        long contentSize = ChallengeUiUtils.packFloats(
                MentionBinder.clampWidthWithin(height, constraints),
                MentionBinder.clampHeightWithin(width, constraints)
        );

        // A non-finite painter dimension is replaced by the matching contentSize dimension, so the
        // scale factor is computed from finite numbers.
        if (useIntrinsicSize()) {
            long intrinsicForScaling = ChallengeUiUtils.packFloats(
                    !hasFiniteHeight(painter.getIntrinsicSize()) ? PackedSize.getHeight(contentSize) : PackedSize.getHeight(painter.getIntrinsicSize()),
                    !hasFiniteWidth(painter.getIntrinsicSize()) ? PackedSize.getWidth(contentSize) : PackedSize.getWidth(painter.getIntrinsicSize())
            );
            // If either contentSize dimension is zero, contentSize becomes 0L and no scale factor
            // is computed.
            if (PackedSize.getHeight(contentSize) == 0.0f || PackedSize.getWidth(contentSize) == 0.0f) {
                contentSize = 0L;
            } else {
                contentSize = ScaleFactors.scaleSize(
                        intrinsicForScaling,
                        contentScale.computeScaleFactor(intrinsicForScaling, contentSize)
                );
            }
        }

        // The possibly scaled size is rounded and passed through the same clamps again, then used
        // to build the returned constraints from the incoming ones.
        return Constraints.constrain$default(
                MentionBinder.clampWidthWithin(Math.round(PackedSize.getHeight(contentSize)), constraints),
                0,
                MentionBinder.clampHeightWithin(Math.round(PackedSize.getWidth(contentSize)), constraints),
                0,
                10,
                constraints
        );
    }

    /**
     * Without intrinsic sizing the child's answer is returned unchanged; otherwise the painter's
     * scaled size, computed from constraints built from i, competes with the child's value and the
     * larger wins, e.g. 48 against 30 gives 48.
     */
    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        int result;
        if (useIntrinsicSize()) {
            long scaledSize = computeScaledSize(
                    MentionBinder.constraintsWithMaxima(
                            i,
                            0,
                            13
                    )
            );
            result = Math.max(
                    Constraints.maxWidth(scaledSize),
                    measurable.maxIntrinsicWidth(i)
            );
        } else {
            result = measurable.maxIntrinsicWidth(i);
        }
        return result;
    }

    /**
     * Mirrors maxIntrinsicWidth on the other axis: i goes into the other argument position, and
     * the larger of the scaled max height and the child's min intrinsic height wins.
     */
    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        int result;
        if (useIntrinsicSize()) {
            long scaledSize = computeScaledSize(
                    MentionBinder.constraintsWithMaxima(
                            0,
                            i,
                            7
                    )
            );
            result = Math.max(
                    Constraints.maxHeight(scaledSize),
                    measurable.minIntrinsicHeight(i)
            );
        } else {
            result = measurable.minIntrinsicHeight(i);
        }
        return result;
    }

    /**
     * Same rule as maxIntrinsicWidth, except that the child's min intrinsic width is the other
     * candidate.
     */
    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        int result;
        if (useIntrinsicSize()) {
            long scaledSize = computeScaledSize(
                    MentionBinder.constraintsWithMaxima(
                            i,
                            0,
                            13
                    )
            );
            result = Math.max(
                    Constraints.maxWidth(scaledSize),
                    measurable.minIntrinsicWidth(i)
            );
        } else {
            result = measurable.minIntrinsicWidth(i);
        }
        return result;
    }

    @Override
    public final void draw(DrawScope drawScope) {
        long intrinsicSize = painter.getIntrinsicSize();
        boolean finiteHeight = hasFiniteHeight(intrinsicSize);
        DrawContext drawContext = drawScope.drawContext;
        // A non-finite painter dimension takes the draw area's value, so a painter with no
        // intrinsic size is scaled from the area itself.
        long srcSize = ChallengeUiUtils.packFloats(
                finiteHeight ? PackedSize.getHeight(intrinsicSize) : PackedSize.getHeight(drawContext.getSize()),
                hasFiniteWidth(intrinsicSize) ? PackedSize.getWidth(intrinsicSize) : PackedSize.getWidth(drawContext.getSize())
        );
        long scaledSize;
        // An empty draw area gives a zero scaled size without calling computeScaleFactor.
        if (PackedSize.getHeight(drawContext.getSize()) == 0.0f || PackedSize.getWidth(drawContext.getSize()) == 0.0f) {
            scaledSize = 0L;
        } else {
            scaledSize = ScaleFactors.scaleSize(srcSize, contentScale.computeScaleFactor(srcSize, drawContext.getSize()));
        }
        // Both sizes are rounded to integers before alignment, so the offset comes out in whole
        // units.
        long offset = alignment.align(
                IntSizes.pack(Math.round(PackedSize.getHeight(scaledSize)), Math.round(PackedSize.getWidth(scaledSize))),
                IntSizes.pack(Math.round(PackedSize.getHeight(drawContext.getSize())), Math.round(PackedSize.getWidth(drawContext.getSize()))),
                drawScope.getLayoutDirection()
        );
        // The packed offset holds one component in the high and one in the low 32 bits.
        float dx = (int) (offset >> 32);
        float dy = (int) (offset & 0xffffffffL);
        ((Canvas) drawContext.drawParams.canvas).moveCenterTo(dx, dy);
        // The finally block shifts back by the negated offset even if painter.draw throws, so
        // later drawing, drawContent included, is not left offset.
        try {
            painter.draw(drawScope, scaledSize, alpha, colorFilter);
        } finally {
            ((Canvas) drawContext.drawParams.canvas).moveCenterTo(-dx, -dy);
        }
        drawScope.drawContent();
    }

    /**
     * Same rule as minIntrinsicHeight, except that the child's max intrinsic height is the other
     * candidate.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, Measurable measurable, int i) {
        int result;
        if (useIntrinsicSize()) {
            long scaledSize = computeScaledSize(
                    MentionBinder.constraintsWithMaxima(
                            0,
                            i,
                            7
                    )
            );
            result = Math.max(
                    Constraints.maxHeight(scaledSize),
                    measurable.maxIntrinsicHeight(i)
            );
        } else {
            result = measurable.maxIntrinsicHeight(i);
        }
        return result;
    }

    /**
     * The child is measured with computeScaledSize's constraints, and this node reports the
     * child's measured width and height as its own size before placing it through PlacementBlock.
     */
    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        long scaledSize = computeScaledSize(constraints);
        Placeable child = measurable.measure(scaledSize);
        return MeasureScope.layout(
                measureScope,
                child.width,
                child.height,
                new PlacementBlock(
                        child,
                        15
                )
        );
    }

    @Override
    public final String toString() {
        return "PainterModifier(painter=" + painter + ", sizeToIntrinsics=" + sizeToIntrinsics + ", alignment=" + alignment + ", alpha=" + alpha + ", colorFilter=" + colorFilter + ")";
    }
}
