/*
 * A continuation frame for LoadStep.load, whose fields keep load's values across a suspension.
 * When resumed, it saves the result and calls load again, passing null arguments and this frame.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
package app.sync.flow

import kotlin.coroutines.jvm.internal.ContinuationImpl
import gb.LoadSession
import kotlin.jvm.internal.Ref

class ResumeState(
    val step: LoadStep,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var label = 0
    var result: Any? = null

    var item: LoadStep? = null
    var profile: LoadSession? = null
    var listener: Any? = null
    var request: Any? = null
    var itemRef: Ref.ObjectRef<*>? = null
    var stateRef: Ref.ObjectRef<*>? = null
    var resultRef: Ref.ObjectRef<*>? = null

    var loader: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(result: Result<Any?>) = LoadStep.load(
        step,
        null,
        null,
        null,
        null,
        this.also {
            // Setting the sign bit of label marks this call to load as a resume, not a fresh call.
            this.label = this.label or Integer.MIN_VALUE
            this.result = result.value
        }
    )
}
