/*
 * A suspend lambda over (scope, continuation) that makes one LoadStep.loadItem call. It passes the
 * captured state, step, action and loader, along with the current elements of three shared
 * Ref.ObjectRef cells. invoke makes a fresh copy bound to the given completion and starts it with
 * Unit. invokeSuspend then runs a two-state machine keyed on label. The cells are read only when
 * the body starts, so values written into them before invoke are the ones that get used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.sync.flow

import ab.LoadItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import gb.LoadResult
import gb.LoadSession
import kotlin.jvm.functions.Function2
import va.ItemLoader
import va.LoadState
import app.compose.util.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class LoadStepCoroutine(
    val state: LoadStep,
    val itemRef: Ref.ObjectRef<*>,
    val stateRef: Ref.ObjectRef<*>,
    val step: LoadSession,
    val action: Any?,
    val resultRef: Ref.ObjectRef<*>,
    val loader: ItemLoader,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    var label = 0

    override operator fun invoke(p1: Any?, p2: Any?) = (
        create(p1 as CoroutineScope?, p2 as Continuation<*>) as LoadStepCoroutine
    ).invokeSuspend(Result.success(kotlin.Unit))

    /**
     * value, the scope, is ignored. Only the captured fields and the new completion go into the
     * copy.
     */
    override fun create(value: Any?, completion: Continuation<*>) = LoadStepCoroutine(
        state,
        itemRef,
        stateRef,
        step,
        action,
        resultRef,
        loader,
        completion
    )

    // label 0: first run; label 1: resumed after loadItem suspended
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when {
            // Label 1 means loadItem suspended and has now resumed. A failure is rethrown, and
            // otherwise result.value is returned as loadItem's result.
            this.label != 0 -> when {
                1 != this.label -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                else -> throwOnFailure(result.value)
            }
            else -> {
                throwOnFailure(result.value)
                val item = this.itemRef.element as LoadItem?
                val loadState = this.stateRef.element as LoadState?
                val loadResult = this.resultRef.element as LoadResult?

                this.label = 1
                // label is set to 1 before the call. When loadItem resumes this continuation, the
                // body then goes to the resume branch instead of calling loadItem a second time.
                val loaded = LoadStep.loadItem(state, item, loadState, step, action, loadResult, loader, this)
                // COROUTINE_SUSPENDED is compared by identity. Returning it tells the caller to
                // wait for a later resume.
                if (loaded === coroutine_suspended) {
                    return coroutine_suspended
                }
                return loaded
            }
        }
        return result.value
    }
}
