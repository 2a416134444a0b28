/*
 * Launches the PictureSelector gallery, limited to images and a single pick, and writes the result
 * into a Compose state the caller owns, so whatever reads that state recomposes with the new
 * picture.
 */
package app.chat3

import android.content.Context
import androidx.compose.runtime.MutableState
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Opens the gallery for one picture and keeps it in [selected] (the report screen's attachment; [requestCode] is the
 * caller's, 2). A cancelled pick keeps what was chosen before; an empty result clears it.
 */
class ChatActionHandler(
    private val context: Context,
    private val selected: MutableState<LocalMedia?>,
    val requestCode: Int,
) : Runnable {
    override fun run() {
        // The listener below is the only way the pick comes back, so the state is written from the
        // callback instead of being returned.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null list also yields null here, so it clears the attachment just as an
                    // empty one does.
                    selected.value = result?.firstOrNull()
                }

                override fun onCancel() {
                }
            })
    }
}
