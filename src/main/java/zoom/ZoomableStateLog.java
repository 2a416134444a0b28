/*
 * Builds one of three debug messages for the zoomable state, chosen by kind when invoked: 0
 * reports a reset skipped because nothing changed, 1 an animation start, and any other value an
 * animation end. The start and end messages read transform and userTransform at invoke time, so
 * they show the state when the logger asks, not when this object was made.
 */
package zoom;

import app.compose.util2.ContentSection;
import app.ui.common.ComposerHelper;

import functions.Function0;

public final class ZoomableStateLog implements Function0 {

    public final int kind;
    public final ZoomableState state;

    public final String label;

    public ZoomableStateLog(ZoomableState state, String label, int kind) {
        this.kind = kind;
        this.state = state;
        this.label = label;
    }


    @Override
    public final Object invoke() {
        ZoomableState zoomableState;
        switch (this.kind) {
            case 0:

                StringBuilder builder = new StringBuilder("ZoomableState. reset:");
                // Kind 0 uses only the label and never touches the state.
                return ComposerHelper.appendAndBuild(builder, this.label, ". skipped. All parameters unchanged");
            case 1:
                zoomableState = this.state;

                builder = new StringBuilder();
                builder.append("ZoomableState. ").append(this.label);

                String transformString = ContentSection.describe(zoomableState.transform);
                String userTransformString = ContentSection.describe(zoomableState.userTransform);
                builder.append(". animated started. transform=" + transformString + ", userTransform=" + userTransformString);
                return builder.toString();
            // Any kind besides 0 and 1, negatives included, reports an animation end.
            default:

                zoomableState = this.state;

                builder = new StringBuilder();
                builder.append("ZoomableState. ").append(this.label);

                transformString = ContentSection.describe(zoomableState.transform);
                userTransformString = ContentSection.describe(zoomableState.userTransform);
                builder.append(". animated end. transform=" + transformString + ", userTransform=" + userTransformString);
                return builder.toString();

        }
    }

}
