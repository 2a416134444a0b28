/*
 * Supplies the debug message for the end of a fling, built only when invoked. The offset is read
 * from the state's user transform at that moment, while bounds and velocity are the values
 * captured at construction.
 */
package zoom;

import app.bridge.AppHelpers;

import functions.Function0;

import geometry.RectValue;

import imaging.ImageLoader;

public final class FlingEndLog implements Function0 {
    public final ZoomableState state;
    public final RectValue bounds;
    public final long velocity;

    public FlingEndLog(ZoomableState state, RectValue bounds, long velocity) {
        this.state = state;
        this.bounds = bounds;
        this.velocity = velocity;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder = new StringBuilder().append("ZoomableState. fling. end. offset=");
        ZoomableState zoomableState = state;
        // Offset and velocity go through the same size formatter, and bounds through the rect
        // formatter.
        builder = builder.append(AppHelpers.sizeToString(zoomableState.userTransform.offset));
        String text = ImageLoader.rectToString(this.bounds);
        builder = builder.append(", bounds=").append(text);
        text = AppHelpers.sizeToString(this.velocity);
        builder = builder.append(", velocity=").append(text);
        return builder.toString();
    }
}
