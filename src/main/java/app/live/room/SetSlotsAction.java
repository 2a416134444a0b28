/*
 * Coroutine body that passes a captured slot list to LiveRoomViewModel.applySlots on whichever
 * dispatcher launches it. create copies the room and the list into a fresh instance for each
 * launch. invoke runs that instance's body directly with Unit as input. The body never suspends,
 * so applySlots completes within the first step.
 */
package app.live.room;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class SetSlotsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveRoomViewModel $room;
    public final List $slots;

    public SetSlotsAction(LiveRoomViewModel liveRoomViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.$room = liveRoomViewModel;
        this.$slots = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetSlotsAction(this.$room, this.$slots, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetSlotsAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown before applySlots runs, so the slots are not applied on
        // error.
        kotlin.ResultKt.throwOnFailure(obj);
        this.$room.applySlots(this.$slots);
        return Unit.INSTANCE;
    }
}
