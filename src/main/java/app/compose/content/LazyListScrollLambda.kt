/*
 * Returns lazyListState.layoutInfo on every call for either kind, so each read sees the latest
 * layout.
 */
package app.compose.content

import androidx.compose.foundation.lazy.LazyListState

/** lazyListState から値を読み取るラムダ (kind によらず同じ処理)。 */
class LazyListScrollLambda(
    private val lazyListState: LazyListState,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> lazyListState.layoutInfo
        else -> lazyListState.layoutInfo
    }
}
