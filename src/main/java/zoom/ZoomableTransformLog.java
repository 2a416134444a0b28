/*
 * Formats the debug line for one transform gesture step from values captured at construction. It
 * prints the gesture inputs, the target scale, the scale and offset deltas as before -> after
 * pairs, and the old and new user transforms, in a fixed order in one builder. Nothing is
 * formatted until invoke runs, and invoke only reads fields, so repeated calls see the same
 * captured values.
 */
package zoom;

import app.bridge.AppHelpers;
import app.compose.util2.ContentSection;

import functions.Function0;

import geometry.OffsetValue;
import geometry.TransformState;

public final class ZoomableTransformLog implements Function0 {
    public final ZoomableState state;
    public final long offset;

    public final long userOffset;

    public final float prevUserScale;
    public final float userScale;

    public final float scale;
    public final long prevOffset;

    public final long centroid;

    public final long panChange;

    public final float zoomChange;

    public final float rotationChange;

    public final float targetScale;

    public final TransformState oldTransform;
    public final TransformState newTransform;

    public ZoomableTransformLog(
            float prevUserScale, float userScale, float scale, long prevOffset, long offset, long userOffset, ZoomableState state,
            long centroid, long panChange, float zoomChange, float rotationChange, float targetScale,
            TransformState oldTransform, TransformState newTransform) {
        this.prevUserScale = prevUserScale;
        this.userScale = userScale;
        this.scale = scale;
        this.prevOffset = prevOffset;
        this.offset = offset;
        this.userOffset = userOffset;
        this.state = state;
        this.centroid = centroid;
        this.panChange = panChange;
        this.zoomChange = zoomChange;
        this.rotationChange = rotationChange;
        this.targetScale = targetScale;
        this.oldTransform = oldTransform;
        this.newTransform = newTransform;
    }

    @Override
    public final Object invoke() {
        // Centroid and pan change are packed longs printed with the size formatter; the three
        // gesture floats follow them, each with four as the first argument of its formatting call.
        StringBuilder builder = new StringBuilder().append("ZoomableState. transform. centroid=").append(AppHelpers.sizeToString(this.centroid)).append(", panChange=").append(AppHelpers.sizeToString(this.panChange)).append(", zoomChange=");
        Object value = com.bumptech.glide.d_2.G(4, this.zoomChange);
        builder.append(value).append(", rotationChange=");
        value = com.bumptech.glide.d_2.G(4, this.rotationChange);
        builder.append(value).append(". targetScale=");
        value = com.bumptech.glide.d_2.G(4, this.targetScale);
        builder.append(value).append(", targetUserScale=");
        value = com.bumptech.glide.d_2.G(4, this.prevUserScale);
        builder.append(value).append(", addUserScale=");
        // addUserScale shows prevUserScale - userScale, then scale - userScale; for example,
        // prevUserScale 2, userScale 1.5 and scale 3 give 0.5 -> 1.5 before formatting.
        builder.append(com.bumptech.glide.d_2.G(4, this.prevUserScale - this.userScale))
                .append(" -> ");
        value = com.bumptech.glide.d_2.G(4, this.scale - this.userScale);
        // addUserOffset pairs prevOffset - offset with userOffset - offset, subtracted as packed
        // offsets, and the user transform pair follows through ContentSection.describe.
        builder.append(value).append(", addUserOffset=").append(AppHelpers.sizeToString(OffsetValue.subtract(this.prevOffset, this.offset))).append(" -> ").append(AppHelpers.sizeToString(OffsetValue.subtract(this.userOffset, this.offset))).append(", userTransform=").append(ContentSection.describe(this.oldTransform)).append(" -> ");
        builder.append(ContentSection.describe(this.newTransform));
        return builder.toString();
    }
}
