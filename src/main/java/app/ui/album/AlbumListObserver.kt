/*
 * Forwards an album list to the fragment's submitList; every kind code takes the same path, so
 * kind has no effect on the result.
 */
package app.ui.album

import com.dormeren.app.ui.post.create.AlbumPagerFragment

class AlbumListObserver(
    @JvmField val fragment: AlbumPagerFragment,
    @JvmField val kind: Int,
) : Function1<List<*>, Unit> {

    override fun invoke(albums: List<*>) {
        when (kind) {
            0 -> fragment.submitList(albums)
            1 -> fragment.submitList(albums)
            else -> fragment.submitList(albums)
        }
    }
}
