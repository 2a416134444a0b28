/*
 * Suspending block that reads the live room view model's items and, only when that list is empty,
 * launches a ClearLambda in the captured scope so the clear runs as its own coroutine. It returns
 * Unit without waiting for that job, and never suspends itself.
 */
package app.luckydraw;

import app.live.room.LiveRoomViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class LaunchIfEmptyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveRoomViewModel viewModel;
    /**
     * Scope captured at construction; the launch uses it, not the scope passed to invoke.
     */
    public final CoroutineScope scope;

    public LaunchIfEmptyLambda(LiveRoomViewModel viewModel, CoroutineScope scope, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored; the copy keeps the captured view model and scope.
        return new LaunchIfEmptyLambda(viewModel, scope, completion);
    }

    @Override
    public final Object invoke(Object launchScope, Object completion) {
        LaunchIfEmptyLambda launchIfEmpty = (LaunchIfEmptyLambda) create((CoroutineScope) launchScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        launchIfEmpty.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        LiveRoomViewModel liveRoom = viewModel;
        // Launch the clear only while the room has no items
        if (liveRoom.items.isEmpty()) {
            // A null completion is passed because launch supplies the continuation for the new
            // coroutine.
            ClearLambda clearLambda = new ClearLambda(liveRoom, null);
            // The empty context adds nothing, so the job runs in the scope's own context; DEFAULT
            // schedules it at once, and a failure in it goes to that scope rather than to this
            // block.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, clearLambda);
        }
        return Unit.INSTANCE;
    }
}
