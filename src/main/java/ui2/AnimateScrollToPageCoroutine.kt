/*
 * Runs a pager's animated scroll to a fixed page as a hand-built coroutine state machine. invoke
 * builds a fresh instance with the same pager and page through create, then drives invokeSuspend.
 * invokeSuspend starts the scroll and either returns the suspension marker or finishes with Unit.
 */
package ui2

import app.compose.util.throwOnFailure
import app.coroutines.continuation.Continuation2
import app.coroutines.internal.ContinuationImpl
import app.coroutines.intrinsics.SuspendMarker
import app.coroutines.launch.CoroutineScope
import app.lazy.scroll.PagerScrolling
import app.lazy.scroll.PagerStateHolder

class AnimateScrollToPageCoroutine(
    val pagerState: PagerStateHolder,
    val page: Int,
    completion: Continuation2?
) : ContinuationImpl(2, completion), Function2<CoroutineScope, Continuation2, Any?> {

    /**
     * Step counter: 0 before the scroll starts, 1 once it has been started; any other value is
     * rejected.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        return AnimateScrollToPageCoroutine(pagerState, page, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation2): Any? {
        return (create(p1, p2) as AnimateScrollToPageCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        // label 0 starts the scroll, label 1 resumes after it suspended
        when (label) {
            0 -> {
                throwOnFailure(result)
                // Set before the call so that a resume after suspension enters branch 1 instead of
                // starting the scroll again.
                label = 1
                // Passes this instance as the continuation; if the scroll completes without
                // suspending, control falls through to return Unit.
                if (PagerScrolling.animateScrollToPage(pagerState, page, null, this, 6) === suspended) {
                    return suspended
                }
            }

            1 -> {
                throwOnFailure(result)
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        return Unit
    }
}
