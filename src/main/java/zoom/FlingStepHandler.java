/*
 * Applies one fling animation step to the zoomable state. Each call coerces the animated offset at
 * the current x scale. Only when that result differs from the current user offset does it build an
 * updated user transform, log the step and store it. The returned Boolean tells the caller whether
 * the offset moved.
 */
package zoom;

import functions.Function1;

import geometry.OffsetValue;
import geometry.ScaleValue;
import geometry.TransformState;

public final class FlingStepHandler implements Function1 {
    public final ZoomableState state;
    public final long startOffset;

    public final long velocity;

    public FlingStepHandler(ZoomableState state, long startOffset, long velocity) {
        this.state = state;
        this.startOffset = startOffset;
        this.velocity = velocity;
    }


    @Override
    public final Object invoke(Object value) {
        long requestedOffset = ((OffsetValue) value).packedValue;
        ZoomableState zoomableState = state;
        TransformState userTransform = zoomableState.userTransform;
        long coercedOffset = zoomableState.coerceUserOffset(requestedOffset, ScaleValue.scaleX(userTransform.scale));
        // Example: a request that coerces to the offset already held leaves changed false, so
        // nothing is logged or written.
        boolean changed = coercedOffset == userTransform.offset;
        changed = !changed;
        if (changed) {
            TransformState newUserTransform = TransformState.copy(
                    zoomableState.userTransform, 0L, coercedOffset, 29
            );

            FlingRunningLog log = new FlingRunningLog(zoomableState, startOffset, velocity, newUserTransform, changed);
            zoomableState.logger.debug(log);


            zoomableState.updateUserTransform(newUserTransform);
        }

        return changed;
    }
}
