/*
 * Supplies the debug line for the start of a fling, built only when invoked. Every value it prints
 * (offset, bounds and velocity) was captured at construction, so unlike the end message it reads
 * nothing from the state. Offset and velocity use the size formatter, and bounds the rect
 * formatter.
 */
package zoom;

import app.bridge.AppHelpers;

import functions.Function0;

import geometry.RectValue;

import imaging.ImageLoader;

public final class FlingStartLog implements Function0 {
    public final ZoomableState state;
    public final long offset;
    public final RectValue bounds;
    public final long velocity;

    public FlingStartLog(ZoomableState state, long offset, RectValue bounds, long velocity) {
        this.state = state;
        this.offset = offset;
        this.bounds = bounds;
        this.velocity = velocity;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder = new StringBuilder().append("ZoomableState. fling. start. offset=").append(AppHelpers.sizeToString(this.offset));
        String text = ImageLoader.rectToString(this.bounds);
        builder = builder.append(", bounds=").append(text);
        text = AppHelpers.sizeToString(this.velocity);
        builder = builder.append(", velocity=").append(text);
        return builder.toString();
    }

}
