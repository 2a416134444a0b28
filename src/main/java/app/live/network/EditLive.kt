/*
 * Sends an EditLiveRequest unchanged to editLive on the API obtained through
 * ApiHolder.api(service).
 */
package app.live.network

import com.dormeren.app.ui.live.entity.EditLiveRequest

class EditLive(
    private val service: ApiHolder,
    private val request: EditLiveRequest,
) {
    suspend fun execute() = ApiHolder.api(service).editLive(request)
}
