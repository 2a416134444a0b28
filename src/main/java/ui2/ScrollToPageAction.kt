/*
 * Works as a no-argument callback that launches a pager scroll on a scope. The variant picks which
 * coroutine class is built from pagerState and page. Variant 0 uses AnimateScrollToPageCoroutine,
 * while 1, 2 and any other value use three further classes. Every branch goes through
 * CoroutineLauncher.launch with the same extra arguments.
 */
package ui2

import app.booking.PagerScrollCoroutine
import app.coroutines.launch.CoroutineLauncher
import app.coroutines.scope.CoroutineScopeWrapper
import app.healer.handlers.SessionSyncCoroutine
import app.lazy.scroll.PagerStateHolder
import app.report.detail.ScrollPageCoroutine

class ScrollToPageAction(
    val scope: CoroutineScopeWrapper,
    val pagerState: PagerStateHolder,
    val page: Int,
    val variant: Int
) : Function0<Unit> {

    /**
     * Each call builds a new coroutine instance, so repeated calls launch one coroutine per call,
     * each with its own state.
     */
    override fun invoke() {
        when (variant) {
            0 -> {
                CoroutineLauncher.launch(
                    scope,
                    null,
                    null,
                    AnimateScrollToPageCoroutine(pagerState, page, null),
                    3
                )
            }

            1 -> {
                CoroutineLauncher.launch(
                    scope,
                    null,
                    null,
                    SessionSyncCoroutine(pagerState, page, null),
                    3
                )
            }

            2 -> {
                CoroutineLauncher.launch(
                    scope,
                    null,
                    null,
                    PagerScrollCoroutine(pagerState, page, null),
                    3
                )
            }

            else -> {
                // Any variant other than 0, 1 or 2 uses ScrollPageCoroutine. Copying page into a
                // local leaves the value passed unchanged.
                val i = page
                CoroutineLauncher.launch(
                    scope,
                    null,
                    null,
                    ScrollPageCoroutine(pagerState, i, null),
                    3
                )
            }
        }
    }
}
