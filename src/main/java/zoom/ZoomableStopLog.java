/*
 * Builds the debug message for stopping an animation when invoked. Kind 0 names the transform
 * animation and any other kind the fling animation, each followed by the label. The state passed
 * to the constructor is not stored.
 */
package zoom;

import kotlin.jvm.functions.Function0;

public final class ZoomableStopLog implements Function0 {
    public final String label;

    public final int kind;

    public ZoomableStopLog(ZoomableState state, String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder;
        switch (this.kind) {
            case 0:
                builder = new StringBuilder().append("ZoomableState. stopTransformAnimation:").append(this.label);
                return String.valueOf(builder.toString());
            default:
                builder = new StringBuilder().append("ZoomableState. stopFlingAnimation:").append(this.label);
                return String.valueOf(builder.toString());
        }
    }
}
