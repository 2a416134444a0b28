/*
 * Empties a Compose snapshot list of pending entries once a shared boolean state reads false.
 * create copies the captured list and state into a fresh instance bound to the given continuation,
 * and invoke runs that copy at once. The body never suspends, so each launch finishes in its first
 * invokeSuspend call.
 */
package app.chat.ui;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ClearPendingSuspend extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final SnapshotStateList pendingList;
    public final MutableState activeState;

    public ClearPendingSuspend(SnapshotStateList pendingList, MutableState activeState, Continuation continuation) {
        super(2, continuation);
        this.pendingList = pendingList;
        this.activeState = activeState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClearPendingSuspend created = new ClearPendingSuspend(this.pendingList, this.activeState, continuation);
        return created;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Resumes the copy with Unit, so throwOnFailure finds no failure, and returns Unit itself;
        // invokeSuspend also only ever returns Unit.
        ClearPendingSuspend lambda = (ClearPendingSuspend) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // While activeState is true nothing is cleared, and an already empty list is left
        // untouched.
        if (!((Boolean) this.activeState.getValue())) {
            SnapshotStateList list = this.pendingList;
            if (!list.isEmpty()) {
                list.clear();
            }
        }
        return Unit.INSTANCE;
    }
}
