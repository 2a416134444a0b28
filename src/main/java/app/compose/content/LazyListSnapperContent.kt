/*
 * Adds count items to a lazy list, each drawn by an ItemsContent built from the list state,
 * snapper info, itemCount, itemSpacing and content.
 */
package app.compose.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import dev.chrisbanes.snapper.SnapperLayoutInfo
import androidx.compose.runtime.internal.ComposableLambda

class LazyListSnapperContent(
    private val count: Int,
    private val listState: LazyListState,
    private val snapperLayoutInfo: SnapperLayoutInfo,
    private val itemCount: Int,
    private val itemSpacing: Long,
    private val content: ComposableLambda
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // One wrapper is built per invoke and shared by all items. count, not itemCount, sets how
        // many items appear.
        scope.items(
            count = count,
            itemContent = ComposableLambda(
                996947234,
                ItemsContent(listState, snapperLayoutInfo, itemCount, itemSpacing, content),
                true
            )
        )
    }

}
