package app.chat3;

import analytics.AnalyticsRepository;
import continuation.Continuation2;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Function2;
import lambdas.ContinuationImpl;
import runtime.State;
import kotlin.ResultKt;
import suspension.CoroutineSingletons;

/**
 * Effect body that copies the current flag state into the analytics repository's paused value each
 * time it runs.
 */
public final class FlagSyncSuspend extends ContinuationImpl implements Function2 {
    public final AnalyticsRepository repository;
    public final State flagState;

    public FlagSyncSuspend(AnalyticsRepository analyticsRepository, State state, Continuation2 continuation) {
        super(2, continuation);
        this.repository = analyticsRepository;
        this.flagState = state;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new FlagSyncSuspend(this.repository, this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlagSyncSuspend flagSyncSuspend = (FlagSyncSuspend) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        flagSyncSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any state is touched.
        ResultKt.throwOnFailure(obj);
        State state = this.flagState;
        float spacing = ChatDimens.spacing;
        // The cast assumes flagState holds a Boolean; a null or other value would fail here or
        // pass null on.
        Boolean value = (Boolean) state.getValue();
        this.repository.paused.setValue(value);
        return Unit.INSTANCE;
    }
}
