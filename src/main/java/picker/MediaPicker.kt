/*
 * Builds a PictureSelector request for images only, with the app's image engine and a single or
 * multiple selection mode, then turns the LocalMedia results into Uris. A null result list is
 * treated as empty, so onResult can receive an empty list. Cancelling is answered by an empty
 * onCancel.
 */
package picker

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.picker.ImageEngineProvider
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

/**
 * Opens the gallery picker over [activity] and hands the picked images to [onResult] as uris;
 * with [multiple] false only one can be picked. Cancelling calls nothing.
 */
fun showMediaPicker(activity: AppCompatActivity, multiple: Boolean = true, onResult: (List<Uri>) -> Unit) {
    PictureSelector.create(activity)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(ImageEngineProvider.instance)
        .setSelectionMode(if (multiple) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                onResult(result.orEmpty().map { media ->
                    val path = media.availablePath
                    if (path.startsWith("content://")) Uri.parse(path) else Uri.fromFile(File(path))
                })
            }

            override fun onCancel() {
            }
        })
}
