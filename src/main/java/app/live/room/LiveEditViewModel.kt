/*
 * View model behind the live create and edit forms. Extension functions in this package make their
 * calls through liveRepository and fileRepository, and create results go to liveData. doEditLive
 * runs an optional cover upload and then the edit request on the IO dispatcher, and on success it
 * posts the edited request to the event bus.
 */
package app.live.room

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.live.network.ApiHolder
import app.network.SuccessResult
import app.upload.UploadRepository
import com.dormeren.app.feat.file.entity.ImageEntity
import com.dormeren.app.ui.live.entity.EditLiveRequest
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveEditViewModel(
    val liveRepository: ApiHolder,
    val fileRepository: UploadRepository
) : BaseViewModel() {

    @JvmField
    val selectedCover = MutableLiveData<Any?>()
    val hideLoading = { setLoading(false) }
    /**
     * liveInfo is built with this view model as its argument, and visibleState is seeded from it,
     * so liveInfo must be declared before visibleState.
     */
    val liveInfo = LiveBroadcastRequest(this)
    val visibleState = MutableLiveData(liveInfo.visibleState)
    /** The price option picked on the create-live form ("5", "10", "15" or "20"); none picked sends 0. */
    val selectedPrice = MutableLiveData<String>()
    @JvmField
    val loadingState = MutableLiveData(false)
    val liveData = MutableLiveData<Any>()
    val editLiveData = MutableLiveData<Any>()

    suspend fun doEditLive(editLiveRequest: EditLiveRequest, localMedia: LocalMedia?): Boolean {
        setLoading(true)
        if (localMedia != null) {
            // The upload finishes before the edit request starts, so a new coverImage is already
            // in the request when it is sent.
            val uploadResult = withContext(Dispatchers.IO) { doUploadCover(localMedia) }
            if (uploadResult is SuccessResult) {
                val coverUrl = (uploadResult.data as List<ImageEntity>?)?.firstOrNull()?.image ?: ""
                editLiveRequest.coverImage = coverUrl
            }
        }
        val result = withContext(Dispatchers.IO) { requestEditLive(editLiveRequest) }
        if (result.resultOk()) {
            setLoading(false)
            LiveEventBus.get("k_live_edite", Any::class.java).post(editLiveRequest)
        } else {
            showToast(result.message)
        }
        // Returns the same resultOk() check that chose the branch, so callers get true only when
        // the edit succeeded.
        return result.resultOk()
    }

}
