/*
 * Sends an edit-live request to the repository and returns the raw HTTP result.
 */
package app.live.room

import com.dormeren.app.ui.live.entity.EditLiveRequest
import com.helper.base.network.HttpResult

internal suspend fun LiveEditViewModel.requestEditLive(editLiveRequest: EditLiveRequest): HttpResult<*> {
    return liveRepository.editLive(editLiveRequest)
}
