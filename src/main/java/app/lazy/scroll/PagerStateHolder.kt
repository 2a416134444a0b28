/*
 * Extends PagerState so that the page count is read from a provider on every access, letting it
 * follow changing data without a new state; offset is extra Compose state kept beside it.
 */
package app.lazy.scroll

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

/**
 * A pager state whose page count comes from a provider; offset keeps the last drag's end position
 * relative to its start (written by OffsetUpdateCoroutine).
 */
class PagerStateHolder(
    currentPage: Int,
    currentPageOffsetFraction: Float,
    val updatedPageCount: () -> Int,
) : PagerState(currentPage, currentPageOffsetFraction) {
    val offset = mutableStateOf(Offset.Zero)

    override val pageCount: Int get() = updatedPageCount()

    fun pageCount(): Int = updatedPageCount()
}
