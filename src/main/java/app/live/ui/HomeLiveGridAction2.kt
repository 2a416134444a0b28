/*
 * Builds the home live grid's rows as a function of LazyGridScope: a banner row, a load-more row
 * and a closing spacer. Each row gets a span object and a content object.
 */
package app.live.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.pager.PagerState
import app.compose.callback.ComposableItemContent
import app.coupon.filter.ArgFunction
import app.ui.compose.ComposeContentLambda
import live.feed.LiveViewModel

/**
 * The grid calls invoke with its scope, and the view model's state is read on each call, so the
 * rows follow it.
 */
class HomeLiveGridAction2(private val homeLiveVM: LiveViewModel, private val mode: Int, private val bannerPagerState: PagerState, private val broadcastClickListener: BroadcastClickAction) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // The banner row is added only when there are discover items, so the pager never shows
        // empty.
        if (homeLiveVM.discoverItems.isNotEmpty()) {
            // The pager state is passed in rather than created here, so the caller keeps the
            // banner's page across rebuilds.
            scope.item(span = ArgFunction(18),
                content = ComposeContentLambda(homeLiveVM, mode, 2, bannerPagerState)
            )
        }
        // one item per live channel: app/compose/callback/ComposeSlotLambda kind 8 (decompiled Compose body) left out (can't compile; README)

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
