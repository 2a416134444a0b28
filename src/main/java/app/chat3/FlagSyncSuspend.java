/*
 * Coroutine body that copies the current Boolean in flagState into the paused state of an
 * AudioRecorder. create rebuilds the instance with the same recorder and state for each run, and
 * invoke runs the body at once and returns Unit. Each run writes one value and never suspends,
 * copying whatever the flag holds at that moment.
 */
package app.chat3;

import app.recorder.AudioRecorder;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlagSyncSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioRecorder repository;
    public final State flagState;

    public FlagSyncSuspend(AudioRecorder analyticsRepository, State state, Continuation continuation) {
        super(2, continuation);
        this.repository = analyticsRepository;
        this.flagState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlagSyncSuspend(this.repository, this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlagSyncSuspend flagSyncSuspend = (FlagSyncSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        flagSyncSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        State state = this.flagState;
        // ChatDimens.spacing (stands nowhere; read into an unused local) left out (can't compile; README)
        // The cast assumes flagState holds a Boolean; a null or other value would fail here or
        // pass null on.
        Boolean value = (Boolean) state.getValue();
        // The boxed value is passed straight through, so a true flag sets paused to true and a
        // false one sets it to false.
        this.repository.getPaused().setValue(value);
        return Unit.INSTANCE;
    }
}
