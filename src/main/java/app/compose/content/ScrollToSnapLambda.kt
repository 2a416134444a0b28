/*
 * Coroutine block that picks an item index from the snapper's current item and hands
 * indexProvider's result to lazyListState.k. It returns at once when enabled is true.
 */
package app.compose.content

import androidx.compose.foundation.lazy.LazyListState
import dev.chrisbanes.snapper.SnapperLayoutInfo
import kotlinx.coroutines.CoroutineScope

class ScrollToSnapLambda(
    private val enabled: Boolean,
    private val indexProvider: (Int) -> Int?,
    private val snapperLayoutInfo: SnapperLayoutInfo,
    private val defaultIndex: Int,
    private val lazyListState: LazyListState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled) return
        var baseIndex: Int? = snapperLayoutInfo.currentItem?.index
        val currentItem = snapperLayoutInfo.currentItem
        // 現在の項目がぴったり揃っていなければ次の項目を対象にする
        if ((currentItem == null || currentItem.offset != 0) && baseIndex != null) {
            baseIndex = baseIndex + 1
        }
        // Examples: current item 3 at offset 0 targets 3, and at offset -20 it targets 4. With no
        // current item the target is defaultIndex. A null from indexProvider ends the block
        // without a call.
        val targetIndex = baseIndex ?: defaultIndex
        val key = indexProvider(targetIndex) ?: return
        lazyListState.k(key)
    }
}
