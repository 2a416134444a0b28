/*
 * Reacts to folder data: with action 0 it receives the whole folder list, refreshes the popup and
 * opens the first folder; with any other action it opens the single folder it receives.
 */
package app.ui.album

import com.dormeren.app.ui.post.create.CreatePostAlbumFragment
import com.dormeren.app.ui.post.create.entity.CheckableLocalMediaFolder

/**
 * 文件夹数据改变监听
 */
class CreatePostAlbumFolderObserver(
    val fragment: CreatePostAlbumFragment,
    val action: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?) {
        when (action) {
            0 -> {
                val folders = t as List<CheckableLocalMediaFolder>
                fragment.folderPopup.onAlbumFolderChange(folders)
                // An empty list still refreshes the popup, but no folder is loaded.
                if (folders.isNotEmpty()) {
                    fragment.loadFolder(folders.first().value)
                }
            }
            else -> fragment.loadFolder((t as CheckableLocalMediaFolder).value)
        }

    }
}
