/*
 * Picture-selector ImageEngine that sends every image load through ImageUtils.loadImage, passing
 * only the view and the URL. Each load first returns early if the context is no longer active, and
 * skips a null view. Pausing and resuming requests do nothing.
 */
package app.media2;

import android.content.Context;
import android.widget.ImageView;

import app.compose.util.HomeComposablesKt;
import com.luck.picture.lib.engine.ImageEngine;

public final class ImageLoaderImpl implements ImageEngine {
    @Override
    public final void pauseRequests(Context context) {
    }

    @Override
    public final void resumeRequests(Context context) {
    }

    @Override
    public final void loadImage(Context context, String imageUrl, ImageView imageView) {
        // Returning here keeps a view that belongs to an inactive context from being touched.
        if (!HomeComposablesKt.isContextActive(context)) {
            return;
        }
        if (imageView != null) {
            ImageUtils.INSTANCE.loadImage(imageView, imageUrl, null, null, null, null);
        }
    }

    @Override
    public final void loadAlbumCover(Context context, String imageUrl, ImageView imageView) {
        if (!HomeComposablesKt.isContextActive(context)) {
            return;
        }
        if (imageView != null) {
            ImageUtils.INSTANCE.loadImage(imageView, imageUrl, null, null, null, null);
        }
    }

    /**
     * Width and height are not passed on; this overload loads the same way as the others.
     */
    @Override
    public final void loadImage(Context context, ImageView imageView, String imageUrl, int width, int height) {
        if (!HomeComposablesKt.isContextActive(context)) {
            return;
        }
        if (imageView != null) {
            ImageUtils.INSTANCE.loadImage(imageView, imageUrl, null, null, null, null);
        }
    }

    @Override
    public final void loadGridImage(Context context, String imageUrl, ImageView imageView) {
        if (!HomeComposablesKt.isContextActive(context)) {
            return;
        }
        if (imageView != null) {
            ImageUtils.INSTANCE.loadImage(imageView, imageUrl, null, null, null, null);
        }
    }
}
