/*
 * Creates or updates a scheduled live in two ordered steps: an optional cover upload, then a
 * repository call. If the upload succeeds, its URL is written into the request before the request
 * is sent. Audio lives and other types use separate create and update endpoints, chosen by whether
 * the request already has a channelId. On success with data, the returned Broadcast is posted to
 * liveData and to the event bus.
 */
package app.live.room

import app.analytics2.Analytics
import app.base.Resource
import app.live3.AudioLiveType
import app.live3.LiveTypeBase
import app.network.ErrorResult
import app.network.SuccessResult
import com.dormeren.app.feat.file.entity.ImageEntity
import com.dormeren.app.ui.live.entity.Broadcast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

internal suspend fun LiveEditViewModel.createLive(uri: LocalMedia?, updateLiveConfig: LiveBroadcastRequest, currentLiveType: LiveTypeBase) {
    //第一步，上传图片
    uri?.let {
        val result = fileRepository.uploadFile(File(it.realPath), "broadcast")
        if (result is SuccessResult) {
            // A success with an empty or null image list sets an empty string, while a non-success
            // result leaves coverImage as it was.
            val coverUrl = (result.data as List<ImageEntity>?)?.firstOrNull()?.image ?: ""
            updateLiveConfig.coverImage = coverUrl
        }
    }
    //第二步，创建直播
    val liveType = currentLiveType
    val result = if (liveType == AudioLiveType.AUDIO_LIVE) {
        if (updateLiveConfig.channelId.isNullOrEmpty()) {
            liveRepository.createAudioLive(updateLiveConfig)
        } else {
            liveRepository.updateAudioLive(updateLiveConfig)
        }
    } else {
        if (updateLiveConfig.channelId.isNullOrEmpty()) {
            liveRepository.createLive(updateLiveConfig)
        } else {
            liveRepository.updateLive(updateLiveConfig)
        }
    }
    if (result is SuccessResult) {
        val data = result.data as Broadcast?
        if (data != null) {
            // Only first-time creation (no channelId yet) is tracked, so updates of an existing
            // channel send no analytics event.
            if (updateLiveConfig.channelId.isNullOrEmpty()) {
                Analytics.trackEvent(
                    "healer_create_schedule_live", mapOf(
                        "channel_id" to data.channelId
                    ), true
                )
            }
            // The requested scheduledTime is copied onto the returned Broadcast before it is
            // posted, so listeners see the time the user picked.
            data.scheduledTime = updateLiveConfig.scheduledTime
            liveData.postValue(Resource(data, 1))
            LiveEventBus.get("k_live_created", Any::class.java).post(data)
            // Loading is turned off here on success with data and below on null data; the error
            // path's toast turns it off.
            setLoading(false)
        } else {
            setLoading(false)
        }
    } else if (result is ErrorResult) {
        showToast(result.message)
    }
}
