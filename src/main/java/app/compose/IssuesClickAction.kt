/*
 * Handles a tap on an issue by either previewing its image or opening its detail screen, picked by
 * an integer code. Code 0 builds a PictureSelector preview from the issue's image URL. Any other
 * code starts IssuesDetailsActivity with the issue id as an extra.
 */
package app.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dormeren.app.feat.reportIssues.IssuesDetailsActivity
import com.dormeren.app.feat.reportIssues.entity.Issues
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.basic.PictureSelector
import app.picker.ImageEngineProvider

class IssuesClickAction(private val action: Int, private val context: Context, private val item: Issues){
    operator fun invoke(){
        when(action){
            0 -> {
                // Opens a preview of the issue image
                val previewModel = PictureSelector.create(context as Activity).openPreview()
                previewModel.setImageEngine(ImageEngineProvider.instance)
                previewModel.startActivityPreview(0, false, arrayListOf(LocalMedia.generateHttpAsLocalMedia(item.img)))
            }
            else -> {
                val id = item.id
                var intent = Intent(context, IssuesDetailsActivity::class.java)
                // The receiving activity has to look up the id under this same key.
                intent.putExtra("kIssuesId", id)
                context.startActivity(intent)
            }
        }
    }
}
