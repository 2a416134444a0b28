/*
 * Holds shared-flow helpers: marker symbols and an empty resumer array, a buffer shortcut that
 * forwards to fuse, and a call that runs a suspending block under a coroutine context's thread
 * state.
 */
package app.flow4

import app.channels.BufferOverflow
import app.coroutines.Continuation2
import app.coroutines.CoroutineContext
import app.coroutines.EmptyCoroutineContext
import app.coroutines.jvm.BaseContinuationImpl
import app.flow.Flow2
import app.internal.Symbol
import app.internal.ThreadContexts
import app.intrinsics.invokeWrapped

val EMPTY_RESUMERS: Array<Continuation2?> = arrayOfNulls<Continuation2>(0)

val NULL_TOKEN: Symbol = Symbol("NULL", 0)
val UNINITIALIZED_TOKEN: Symbol = Symbol("UNINITIALIZED", 0)
val DONE_TOKEN: Symbol = Symbol("DONE", 0)

fun <T> FusibleFlow<T>.buffer(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Flow2<T> =
    fuse(context, capacity, onBufferOverflow)

fun <T> CoroutineContext.callWithContext(value: T, oldValue: Any?, block: Function2<T, Continuation2?, Any?>, uCont: Continuation2?): Any? {
    val oldState =
        ThreadContexts.update(this, oldValue)
    // The thread context is restored in finally, so it is undone whether the block returns or
    // throws; blocks that are not BaseContinuationImpl go through invokeWrapped instead of a
    // direct call.
    try {
        return ContextContinuation(uCont, this).let {
            if (block !is BaseContinuationImpl) block.invokeWrapped(value, it)
            else block.invoke(value, it)
        }
    } finally {
        ThreadContexts.restore(this, oldState)
    }
}
