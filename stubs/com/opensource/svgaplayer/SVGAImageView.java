// Stand-in for SVGAPlayer (a renderer), which no registry serves here: only the members this app calls.
// No SVGA frames are drawn here: starting an animation finishes it at once, so the app's callback runs.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGACallback getCallback() { return callback; }

    public void setCallback(SVGACallback callback) { this.callback = callback; }

    public void setVideoItem(SVGAVideoEntity videoItem) { this.videoItem = videoItem; }

    public boolean isAnimating() { return animating; }

    public void startAnimation() {
        if (videoItem == null) return;
        animating = true;
        stopAnimation();
    }

    public void stopAnimation() {
        boolean wasAnimating = animating;
        animating = false;
        if (wasAnimating && callback != null) callback.onFinished();
    }

    /** Ends playback of view. */
    public static void b(SVGAImageView view) {
        view.stopAnimation();
    }
}
