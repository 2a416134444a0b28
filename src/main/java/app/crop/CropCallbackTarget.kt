/*
 * Passes a bitmap load's outcome to a crop callback: the bitmap on success, null on failure.
 */
package app.crop

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.yalantis.ucrop.UCropImageEngine
import am.LoadTarget

class CropCallbackTarget(val listener: UCropImageEngine.OnCallbackListener<Bitmap>) : LoadTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The listener is still called on failure, with null, so it is not left waiting.
        listener.onCall(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap) {
        listener.onCall(resource)
    }
}
