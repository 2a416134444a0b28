/*
 * Saves the image at url to the device gallery through the bridge's activity and returns that
 * call's result.
 */
package web.bridge

import app.media2.ImageUtils

class BranchUrlValidator(
    private val url:String,
    private val bridge: JsBridge
) {

    suspend fun validate() =
        ImageUtils.saveImageToGallery(bridge.activity, url)

}
