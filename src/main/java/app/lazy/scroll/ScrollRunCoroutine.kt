package app.lazy.scroll

import k3.i0_2

/**
 * Coroutine state machine: state 0 starts the inner block, and state 1 resumes after it has
 * suspended.
 */
class ScrollRunCoroutine(@JvmField val scrollState: i0_2, @JvmField val l_target: d_2, completion: kotlin.coroutines.Continuation<Any?>?) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var state: Int = 0

    override fun create(o: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return ScrollRunCoroutine(this.scrollState, this.l_target, completion as kotlin.coroutines.Continuation<Any?>) as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as ScrollRunCoroutine).invokeSuspend(kotlin.Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val obj = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

        when (this.state) {
            0 -> {
                w2.a_2.k(o)

                val block = OffsetUpdateCoroutine(this.l_target, null)

                // State is set before the call, so a suspended resume lands in case 1.
                this.state = 1

                val coroutine = com.bumptech.glide.d_2.p(this.scrollState, block, this)
                if (coroutine == obj) {
                    return obj
                }
            }
            1 -> {
                w2.a_2.k(o)
            }
            else -> {
                // Any other state means resume arrived without a matching start.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return kotlin.Unit
    }
}
