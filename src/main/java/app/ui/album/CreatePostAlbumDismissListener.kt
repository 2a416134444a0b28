/*
 * Turns the folder-title arrow back by 180 degrees when a popup closes, but only while the
 * fragment is resumed.
 */
package app.ui.album

import android.widget.PopupWindow
import com.dormeren.app.ui.post.create.CreatePostAlbumFragment

class CreatePostAlbumDismissListener(
    private val fragment: CreatePostAlbumFragment,
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (!fragment.isResumed) return
        fragment.binding!!.titleFolderNameArrow.animate().rotationBy(-180f).setDuration(250).start()
    }
}
