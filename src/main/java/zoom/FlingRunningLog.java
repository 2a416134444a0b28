/*
 * Supplies the debug line for one fling step, built only when invoked, from values captured at
 * construction: velocity, start offset, the new user transform and the continue flag.
 */
package zoom;

import app.bridge.AppHelpers;
import app.compose.util2.ContentSection;

import functions.Function0;

import geometry.OffsetValue;
import geometry.TransformState;

public final class FlingRunningLog implements Function0 {
    public final ZoomableState state;
    public final long velocity;

    public final long startOffset;


    public final boolean shouldContinue;
    public final TransformState currentOffset;

    public FlingRunningLog(ZoomableState state, long velocity, long startOffset, TransformState currentOffset, boolean shouldContinue) {
        this.state = state;
        this.velocity = velocity;
        this.startOffset = startOffset;
        this.currentOffset = currentOffset;
        this.shouldContinue = shouldContinue;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder = new StringBuilder().append("ZoomableState. fling. running. velocity=");
        String text = OffsetValue.toDisplayString(velocity);
        // Velocity is printed through OffsetValue.toDisplayString and the start offset through
        // AppHelpers.sizeToString, so the two packed longs use different formats.
        builder = builder.append(text).append(". startUserOffset=").append(AppHelpers.sizeToString(this.startOffset));
        text = ContentSection.describe(this.currentOffset);
        builder = builder.append(", currentUserOffset=").append(text);
        // The flag is appended as the text true or false.
        return builder.append(", continue1=").append(shouldContinue).toString();
    }
}
