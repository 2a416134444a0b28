/*
 * Sets a view's height from its width and the screen's ratio.
 */
package views

import android.view.View

/** Sizes the camera preview's container to the screen's aspect ratio, so the preview inside is not stretched. */
fun View.setupPreviewContainer() = post {
    val metrics = resources.displayMetrics
    // A view 900 wide on a 1080 by 2400 screen gets 900*2400/1080 = 2000.
    layoutParams = layoutParams.apply { height = this@setupPreviewContainer.width * metrics.heightPixels / metrics.widthPixels }
}
