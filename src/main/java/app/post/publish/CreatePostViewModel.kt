/*
 * Holds the post-creation screen's state as LiveData: selected media, title, content, the publish
 * flag, upload progress and publish state. On construction it starts loading every album of all
 * media types through PictureSelector's LocalMediaLoader, with results sent to a CallbackAdapter
 * bound to this view model. A change of media mode re-checks each selected item against the size,
 * duration and mode limits. When the view model is cleared, the selector's shared provider state
 * is destroyed.
 */
package app.post.publish

import androidx.lifecycle.MutableLiveData
import app.common.CallbackAdapter
import app.prediction.ObservableLiveData
import app.base.BaseViewModel
import com.luck.picture.lib.loader.LocalMediaLoader
import com.luck.picture.lib.config.SelectorProviders
import com.dormeren.app.ui.post.create.entity.CheckableLocalMedia
import com.luck.picture.lib.entity.LocalMedia
import mode.MediaMode
import mode.MultipleMode
import mode.NoneMode
import mode.SingleMode
import com.dormeren.app.App
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorConfig

class CreatePostViewModel : BaseViewModel() {
    var mediaMode: MediaMode = NoneMode
        private set
    var maxSelectCount = 9
    var minSelectCount = 1
    val maxContentLength = 2000
    val mediaPicker = ObservableLiveData<List<CheckableLocalMedia>>(this)
    val titleLive = MutableLiveData<String>()
    val contentLive = MutableLiveData<String>()
    val canPublish = MutableLiveData(false)
    val selectedMediaList = MutableLiveData<List<CheckableLocalMedia>>()
    val folders = MutableLiveData<List<com.dormeren.app.ui.post.create.entity.CheckableLocalMediaFolder>>()
    val uploadProgressLive = MutableLiveData<Int>()
    val publishStateLive = MutableLiveData<Int>()
    /**
     * 200 shl 20 is 200 × 1,048,576 = 209,715,200 bytes, and isMediaInvalid rejects only files
     * strictly larger than this.
     */
    val maxFileSize = 200 shl 20
    var hasSelectedMedia = false

    /**
     * Lazy, so the album loader is built on first use, which happens in init.
     */
    private val mediaLoader = lazy { LocalMediaLoader(App.instance, SelectorConfig().apply { chooseMode = SelectMimeType.ofAll() }) }

    init {
        mediaLoader.value.loadAllAlbum(CallbackAdapter(this, 8))
    }


    fun setMediaMode(mode: MediaMode) {
        // Setting the same mode again skips the re-check pass.
        if (mediaMode != mode) {
            mediaMode = mode
            selectedMediaList.value.orEmpty().forEach {
                // This runs after mediaMode is assigned, so each item is judged against the new
                // mode. For example, switching to SingleMode disables selected items with a
                // duration of 0 or less.
                it.disabled = isMediaInvalid(it.value)
            }
        }
    }


    // Too large, an hour or longer, or of a kind the current mode does not accept.
    fun isMediaInvalid(media: LocalMedia) = media.size > maxFileSize || media.duration >= 3600000 || mediaMode == SingleMode && media.duration <= 0 || mediaMode == MultipleMode && media.duration > 0

    /**
     * Clears PictureSelector's shared selection state when this view model goes away.
     */
    override fun onCleared() {
        super.onCleared()
        SelectorProviders.getInstance().destroy()
    }
}
