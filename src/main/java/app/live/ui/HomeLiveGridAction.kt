package app.live.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.pager.PagerState
import app.analytics2.Analytics
import app.compose.callback.ComposableItemContent
import app.compose.callback.ComposeSlotLambda
import app.coupon.filter.ArgFunction
import app.live.room.LiveRoomViewModel2
import app.network.SuccessResult
import app.ui.compose.ComposeContentLambda
import live.feed.LiveViewModel

class HomeLiveGridAction(private val mode: Int, private val channelId: String?, private val guid: String?, private val viewModel: LiveRoomViewModel2) : (SuccessResult) -> Unit {

    override fun invoke(result: SuccessResult) {
        // A null guid is sent to analytics as an empty target id.
        var target = guid
        if (target == null) {
            target = ""
        }
        if (2 == mode) {
            // In mode 2 channelId must be non-null, or the event throws before loading is hidden.
            Analytics.dispatchEvent("host_accept_handsup", mapOf("channel_id" to channelId!!, "target_id" to target), true)
        }
        // Loading is hidden after any successful result, whatever the mode.
        viewModel.showLoading(false)
    }
}

class HomeLiveGridAction2(private val homeLiveVM: LiveViewModel, private val mode: Int, private val bannerPagerState: PagerState, private val broadcastClickListener: BroadcastClickAction) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // The banner row is added only when there are discover items, so the pager never shows
        // empty.
        if (homeLiveVM.discoverItems.isNotEmpty()) {
            scope.item(span = ArgFunction(18),
                content = ComposeContentLambda(homeLiveVM, mode, 2, bannerPagerState)
            )
        }
        homeLiveVM.liveItems.map { channel ->
            scope.item(key = channel.channelId,
                content = ComposeSlotLambda(channel, broadcastClickListener, 8)
            )
        }

        // The load-more row appears only while more pages are available.
        if (homeLiveVM.hasMore.value) {
            scope.item(span = ArgFunction(19),
                content = ComposableItemContent(homeLiveVM, 10)
            )
        }
        // The bottom spacer is always added last, even for an empty feed.
        scope.item(span = ArgFunction(20),
            content = ComposableLambdaDefaults.defaultLambda)
    }
}
