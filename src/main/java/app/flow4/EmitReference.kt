/*
 * Wraps FlowCollector.emit as a three-argument function value, with one shared instance kept in
 * EMIT_REFERENCE.
 */
package app.flow4

import app.coroutines.Continuation2
import app.flow.FlowCollector
import kotlin.jvm.internal.FunctionReferenceImpl

class EmitReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts the untyped arguments back and calls emit, so a wrong collector or continuation type
     * fails with ClassCastException.
     */
    override fun invoke(collector: Any?, value: Any?, continuation: Any?): Any? {
        return (collector as FlowCollector<Any?>).emit(value, continuation as Continuation2)
    }

    companion object {
        @JvmField
        val EMIT_REFERENCE =
            EmitReference(
                3,
                FlowCollector::class.java,
                "emit",
                "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0
            )
    }
}
