package shape.render;

import android.graphics.Path;

/**
 * A shared Path instance for SVGA shape drawing.
 */
public abstract class SharedPath {
    /**
     * One Path for every caller; users must reset it before drawing and must not share it across
     * threads.
     */
    public static final Path SHARED_PATH = new Path();
}
