package app.post.publish

import androidx.lifecycle.MutableLiveData
import app.upload.UploadRepository
import mode.MediaMode
import app.base.BaseViewModel
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.ui.post.entity.PublishPostRequest
import com.dormeren.app.ui.post.entity.Post
import app.post.remote.CommentRepository
import mode.NoneMode
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

class PublishViewModel(
    val fileRepository: UploadRepository,
    val postRepository: CommentRepository
) : BaseViewModel() {
    val footer = RecyclerViewFooter()

    /**
     * Upper bound on selectable media items.
     */
    val maxCount = 9

    /**
     * Each live data is keyed by a distinct index from 0 to 3 within this view model.
     */
    @JvmField
    val media = PublishFieldLiveData(this, 3)
    @JvmField
    val title = PublishFieldLiveData(this, 2)
    @JvmField
    val content = PublishFieldLiveData(this, 1)
    @JvmField
    val location = PublishFieldLiveData(this, 0)

    /**
     * Starts in NoneMode; publishPost treats any state other than MultipleMode as the single video
     * path.
     */
    val mediaState = MutableLiveData<MediaMode>(NoneMode)
    val request = PublishPostRequest()

    /**
     * Unsent content kept separately from request.content.
     */
    var draftText: String = ""

    val liveStatus = MutableLiveData<Any?>()

    /** The post publishPost got back; liveStatus holds the tag suggestions the editor's list binds. */
    val publishedPost = MutableLiveData<Post?>()

    /** Takes [item] out of the chosen media; the add button (footer) comes back below the limit. */
    fun removeMedia(item: LocalMedia) {
        val list = (media.value as List<*>?).orEmpty().filterIsInstance<LocalMedia>().filter { it != item }
        media.value = mediaWithAddButton(list)
    }

    /**
     * The media as the editor lists them, in the form PublishFieldLiveData reads (a list ending in the footer is no
     * media, one item a video, more photos): photos under the limit follow the add button; a video stands alone.
     */
    fun mediaWithAddButton(list: List<LocalMedia>): List<Any> =
        if (list.size < maxCount && list.none { PictureMimeType.isHasVideo(it.mimeType) }) listOf(footer) + list else list
}
