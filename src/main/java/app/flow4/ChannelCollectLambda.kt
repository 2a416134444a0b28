/*
 * Runs a channel-backed flow for one collector as a suspending lambda: a producer coroutine fills
 * a channel from the flow while the calling coroutine forwards what arrives to the collector.
 * label records how far invokeSuspend has got, so a resume after suspension continues at the right
 * step.
 */
package app.flow4

import app.channels.ProducerCoroutine
import app.compose.util.createChannel
import app.compose.util.throwOnFailure
import app.coroutines.Continuation2
import app.coroutines.intrinsics.CoroutineSingletons
import app.coroutines.jvm.SuspendLambda
import app.flow.FlowCollector
import app.flow.emitAllFromChannel
import app.jobs.CoroutineScope
import app.jobs.CoroutineStart
import app.jobs.newCoroutineContext

class ChannelCollectLambda(
    val collector: FlowCollector<Any?>,
    val flow: ChannelFlow,
    completion: Continuation2?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation2, Any?> {

    var scope: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val scope: CoroutineScope = scope as CoroutineScope
                val capacity = flow.capacity
                // A capacity of -3 is passed to the channel as -2; any other value passes through
                // unchanged.
                val produceCapacity = if (capacity == -3) -2 else capacity
                val start = CoroutineStart.ATOMIC
                val block = CollectToLambda(flow, null)
                val channel = createChannel(produceCapacity, 4, flow.onBufferOverflow)
                // The producer runs in the scope's context combined with the flow's own context,
                // starts ATOMIC, and uses CollectToLambda as its body.
                val context = scope.newCoroutineContext(flow.context)
                val producer = ProducerCoroutine(context, channel)
                producer.start(start, producer, block)
                // label is set before the call so that, if it suspends, the resume lands in branch
                // 1, which only rethrows a failure carried by the result.
                label = 1
                if (emitAllFromChannel(collector, producer, true, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        val copy = ChannelCollectLambda(collector, flow, completion)
        copy.scope = value
        return copy
    }

    /**
     * Each invoke builds a fresh copy holding the scope, so every run starts at label 0 with its
     * own state.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation2): Any? {
        return (create(scope, continuation) as ChannelCollectLambda).invokeSuspend(Unit)
    }
}
