/*
 * Shows the album folders in a full-width popup list. The loader pushes folders in through
 * onAlbumFolderChange. A tap marks only that folder as checked, reports it and dismisses the
 * popup.
 */
package app.ui.album

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.ui.post.create.entity.CheckableLocalMediaFolder
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

/**
 * Drop-down list of the album folders; tapping one checks it, hands it to [onFolderSelected] and
 * closes the popup.
 */
class FolderPopupWindow(
    context: Context,
    private val onFolderSelected: (Any?) -> Unit,
) : PopupWindow(context) {

    private val folderList = RecyclerView(context)

    init {
        contentView = folderList
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        folderList.linear().setup {
            addType<CheckableLocalMediaFolder>(R.layout.item_folder)
            onBind {
                val folder = getModel<CheckableLocalMediaFolder>()
                itemView.findViewById<TextView>(R.id.folderName)?.text = folder.value.folderName
                // The listener captures the model bound at this moment, so a recycled row reports
                // the folder it currently shows.
                itemView.setOnClickListener { select(folder) }
            }
        }
    }

    /** Shows the folders the album loader found. */
    fun onAlbumFolderChange(folders: List<CheckableLocalMediaFolder>) {
        folderList.models = folders
    }

    private fun select(folder: CheckableLocalMediaFolder) {
        // Every folder's checked flag is set by equality to the tapped one before the callback
        // runs; when no models are set, nothing is marked.
        @Suppress("UNCHECKED_CAST")
        (folderList.models as List<CheckableLocalMediaFolder>?)?.forEach { it.checked = it == folder }
        onFolderSelected(folder)
        dismiss()
    }
}
