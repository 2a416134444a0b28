/*
 * A function object over an HttpResult that ends the live room's loading state when built with
 * kind 2; any other kind does nothing, and the result itself is never read.
 */
package app.luckydraw

import app.live.room.LiveRoomViewModel
import com.helper.base.network.HttpResult

/** What the live room does once its request succeeded; kind 2: the audio co-host request is in, so loading ends. */
class LuckyDrawEventHandler(private val viewModel: LiveRoomViewModel, private val kind: Int) : (HttpResult<*>) -> Unit {
    override fun invoke(result: HttpResult<*>) {
        if (kind == 2) viewModel.showLoading(false)
    }
}
