/*
 * Fills a lazy grid for the discover screen. Each video live from the list view model becomes one
 * item keyed by its channel id, and an optional full-width header block is appended after them.
 * The object is itself the LazyGridScope lambda, so it can be handed straight to a grid's content
 * parameter.
 */
package app.live2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.elrotro.LiveListViewModel
import app.live.ui.BroadcastClickAction
import app.coroutines.CoroutineScopeWrapper
import com.dormeren.app.ui.live.entity.SimpleBroadcast

class DiscoverGridContent(
    private val viewModel: LiveListViewModel,
    private val showHeader: Boolean,
    private val clickListener: BroadcastClickAction,
    private val scope: CoroutineScopeWrapper
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {
        val broadcasts: List<SimpleBroadcast> = viewModel.videoLives
        broadcasts.forEach {
            // Keying by channel id lets Compose keep item state when the list changes. Compose
            // rejects duplicate keys, so channel ids in the list must be unique.
            lazyGridScope.item(key = it.channelId) {
                BroadCastItem(it, clickListener = clickListener)
            }
        }
        if (showHeader) {
            // maxLineSpan makes the header fill a whole row whatever the column count. Because it
            // is added after the items, it sits at the end of the grid.
            lazyGridScope.item(span = { GridItemSpan(maxLineSpan) }) {
                SlotDiscoverHeaderBlock(
                    scope = scope,
                    viewModel = viewModel
                )
            }
        }
    }
}
