// Stand-in for SVGAPlayer (a renderer), which no registry serves here: only the members this app calls.
package com.opensource.svgaplayer;

public interface SVGACallback {
    /**
     * Empty default bodies here; SVGAPlayer's callback declares all four methods abstract.
     */
    default void onPause() {}

    default void onFinished() {}

    default void onRepeat() {}

    default void onStep(int frame, double percentage) {}
}
