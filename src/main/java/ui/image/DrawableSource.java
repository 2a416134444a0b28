/*
 * Image-load callbacks for start, error and success; each does nothing by default.
 */
package ui.image;

import android.graphics.drawable.Drawable;

public interface DrawableSource {
    default void onStart(Drawable drawable) {
    }

    default void onError(Drawable drawable) {
    }

    default void onSuccess(Drawable drawable) {
    }
}
