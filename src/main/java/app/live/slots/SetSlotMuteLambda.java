/*
 * Suspend lambda that sets the video mute flag of one slot host among a LiveSlotsAdapter's models.
 * It filters the models to SlotsHost entries and takes the first whose id matches the captured
 * hostId. It updates muteVideo only when it differs from the captured value, then signals the
 * change through notifyPropertyChanged. Each invoke runs a fresh instance built by create.
 */
package app.live.slots;

import kotlin.ResultKt;

import com.dormeren.app.ui.live.entity.SlotsHost;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetSlotMuteLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveSlotsAdapter this$0;
    public final int $hostId;
    public final boolean $muted;

    public SetSlotMuteLambda(LiveSlotsAdapter liveSlotsAdapter, int hostId, boolean muted, Continuation continuation) {
        super(2, continuation);
        this.this$0 = liveSlotsAdapter;
        this.$hostId = hostId;
        this.$muted = muted;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LiveSlotsAdapter liveSlotsAdapter = this.this$0;
        int hostId = this.$hostId;
        return new SetSlotMuteLambda(liveSlotsAdapter, hostId, this.$muted, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SetSlotMuteLambda) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object next;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable iterable = this.this$0.getModels();
        // A null model list leaves everything unchanged, and the lambda still completes with Unit.
        if (iterable != null) {
            int hostId = this.$hostId;
            boolean muted = this.$muted;
            ArrayList arrayList = new ArrayList();
            for (Object item : iterable) {
                if (item instanceof SlotsHost) {
                    arrayList.add(item);
                }
            }
            Iterator it = arrayList.iterator();
            // The linear search stops at the first match. With duplicate ids only the earliest
            // host is touched, and when nothing matches, next stays null.
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                if (((SlotsHost) next).id == hostId) {
                    break;
                }
            }
            SlotsHost host = (SlotsHost) next;
            if (host != null) {
                boolean currentlyMuted = host.muteVideo;
                // Skipping equal values avoids a needless notification. For hostId 5 and muted
                // true, a host with muteVideo false is set to true and notified, while one already
                // true is left alone.
                if (currentlyMuted != muted) {
                    host.muteVideo = muted;
                    host.notifyPropertyChanged(97);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
