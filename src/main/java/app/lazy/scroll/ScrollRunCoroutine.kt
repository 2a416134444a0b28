/*
 * Runs a two-argument suspend lambda that builds an OffsetUpdateCoroutine for l_target and
 * executes it inside awaitPointerEventScope of the captured PointerInputScope. state holds the
 * resume point: 0 starts the work, 1 means the block ended and only a failure in its result is
 * rethrown, and any other value is an illegal resume. invoke casts its arguments to a
 * CoroutineScope and a Continuation and runs a fresh copy from create, so each call has its own
 * state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
package app.lazy.scroll

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ScrollRunCoroutine(@JvmField val scrollState: PointerInputScope, @JvmField val l_target: PagerStateHolder, completion: kotlin.coroutines.Continuation<Any?>?) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var state: Int = 0

    override fun create(o: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return ScrollRunCoroutine(this.scrollState, this.l_target, completion as kotlin.coroutines.Continuation<Any?>) as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as ScrollRunCoroutine).invokeSuspend(Result.success(kotlin.Unit))
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val obj = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

        when (this.state) {
            0 -> {
                o.getOrThrow()

                val block = OffsetUpdateCoroutine(this.l_target)

                // state is set before starting, so a resume after suspension lands in branch 1.
                this.state = 1

                val coroutine = (suspend { this.scrollState.awaitPointerEventScope { block(this) } }).startCoroutineUninterceptedOrReturn(this)
                if (coroutine == obj) {
                    return obj
                }
            }
            1 -> {
                o.getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return kotlin.Unit
    }
}
