/*
 * A function object from a LocalMedia to its text, so it can be passed wherever a (LocalMedia) ->
 * CharSequence is taken. The path is returned as it is.
 */
package mediatext

import com.luck.picture.lib.entity.LocalMedia

/**
 * The text of an already uploaded media item when a media list is joined: its path, which for
 * uploaded media is the remote url. [kind] tells the call sites apart (2 builds the image list
 * sent with a post; 3's result is discarded by its caller).
 */
class MediaTextTransform(private val kind: Int) : (LocalMedia) -> CharSequence {
    override fun invoke(media: LocalMedia): CharSequence = media.path
}
