/*
 * Wraps PictureSelector's gallery in a single-video pick that uses the app's image engine, and
 * turns its result callback into one plain lambda call.
 */
package common

import androidx.appcompat.app.AppCompatActivity
import app.picker.ImageEngineProvider
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** The gallery picks of the course form. */
object MediaPicker {
    /** Opens the gallery over [activity] for one video and hands it to [onPicked]; cancelling calls nothing. */
    fun pickVideo(activity: AppCompatActivity, onPicked: (LocalMedia) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(ImageEngineProvider.instance)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first result is passed on; a null or empty result calls nothing,
                    // just as a cancel does.
                    result?.firstOrNull()?.let(onPicked)
                }

                // Left empty, so a cancel leaves the caller's state as it was.
                override fun onCancel() {
                }
            })
    }
}
