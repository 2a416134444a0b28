/*
 * Holds one animated scroll of pagerState to a fixed page, run later from a coroutine.
 */
package app.booking

import androidx.compose.foundation.pager.PagerState

class PagerScrollCoroutine(
    private val pagerState: PagerState,
    private val page: Int,
) {

    suspend fun run(){
        pagerState.animateScrollToPage(page)
    }
}
