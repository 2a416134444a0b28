/*
 * Receives a picked media list and routes it by kind. Kind 0 stores the first item as the attached
 * video. Any other kind shows the items as image models, plus an optional footer. A null list
 * changes nothing.
 */
package app.healer.handlers

import app.databinding.OrderBinding
import app.media2.ListCallback
import com.drake.brv.utils.models
import com.luck.picture.lib.entity.LocalMedia
import com.dormeren.app.ui.healer.CreateReportActivity

class ReportAttachmentsCallback(
    private val activity: CreateReportActivity,
    private val kind: Int
) : ListCallback {

    override fun onListReady(list: ArrayList<*>?) {
        when (kind) {
            0 -> {
                if (list != null) {
                    // An empty list stores null, clearing the attached video.
                    activity.viewModel.attachVideo.set(list.firstOrNull() as LocalMedia?)
                }
            }
            else -> {
                if (list != null) {
                    // Copying keeps the footer out of the list that was passed in.
                    val itemList = list.toMutableList()
                    // The footer entry is only shown while the list is below the limit
                    if (itemList.size < activity.itemSpacing) {
                        // With a limit of 9 and three images, the grid gets four models.
                        itemList.add(activity.footer)
                    }
                    (activity.binding as OrderBinding)
                        .attachedImages
                        .models = itemList
                }
            }
        }
    }
}
