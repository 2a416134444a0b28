/*
 * Ignores the HttpResult content entirely. Kind 0 sets RequestState(true) on actionResult; any
 * other kind sets it on networkState.
 */
package app.live.room

import com.helper.base.network.HttpResult
import common.RequestState

class RoomResultCallback(
    private val viewModel: LiveRoomViewModel2,
    private val kind: Int,
) : Function1<HttpResult<*>, Unit> {

    override fun invoke(result: HttpResult<*>) {
        when (kind) {
            0 -> viewModel.actionResult.value = RequestState(true)
            else -> viewModel.networkState.value = RequestState(true)
        }
    }
}
