/*
 * Wires the album screen's buttons, chosen by the action code: 0 goes back, 1 shows the folder
 * popup and turns the title arrow, and any other code clears the media selection.
 */
package app.ui.album

import android.view.View
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.post.create.CreatePostAlbumFragment

class CreatePostAlbumClickListener(
    private val fragment: CreatePostAlbumFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.activity?.onBackPressed()
            1 -> {
                val popupWindow = fragment.folderPopup
                popupWindow.showAsDropDown(v!!)
                // arrow rotate
                fragment.binding!!.titleFolderNameArrow.animate().rotationBy(+180f).setDuration(250).start()
            }
            else -> {
                val mediaPicker = fragment.viewModel.mediaPicker
                // The current list is kept so its items can still be unchecked and handed to the
                // activity after the LiveData is emptied.
                val list = mediaPicker.value.orEmpty()
                list.forEach {
                    it.checked = false
                }
                mediaPicker.postValue(emptyList())
                // Only the wrapped values go to EditPostActivity; a host of any other type gets no
                // callback.
                val arrayList = list.mapTo(ArrayList(list.size)) { it.value }
                (fragment.activity as? EditPostActivity)?.onSelectionCleared(arrayList)
            }
        }
    }
}
