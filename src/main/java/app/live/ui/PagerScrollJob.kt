package app.live.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import live.feed.LiveViewModel

class PagerScrollJob(private val pagerState: PagerState, private val homeLiveVM: LiveViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pageCount = homeLiveVM.discoverItems.size
        // Middle of the Int range, rounded down to a multiple of the page count
        val initialPage = if (pageCount > 1) {
            // Starting near the middle lets the banner pager scroll both ways as if endless. For
            // example, with 3 pages the middle value 1073741823 has remainder 0 and stays as is,
            // so it lands on item 0.
            val mid = Int.MAX_VALUE / 2
            val offset = mid % pageCount
            mid - offset
        } else Int.MAX_VALUE / 2

        pagerState.scrollToPage(initialPage)
    }
}
