/*
 * Coroutine body that syncs the muteVideo flag of one SlotsHost inside a CoHostViewHolder's
 * models. It narrows the models to SlotsHost entries and takes the first one whose id equals the
 * captured slotId. It writes the flag only when it differs from isMuted, and then sends a
 * property-change notification. create copies the three captured values into a new instance, and
 * invoke builds one and runs it at once. The body never suspends, so it completes in one call and
 * returns Unit.
 */
package app.live.handlers;

import com.dormeren.app.ui.live.entity.SlotsHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ApplySlotMuteVideo extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CoHostViewHolder this$0;
    public final int $slotId;
    public final boolean $isMuted;

    public ApplySlotMuteVideo(CoHostViewHolder coHostViewHolder, int slotId, boolean isMuted, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = coHostViewHolder;
        this.$slotId = slotId;
        this.$isMuted = isMuted;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ApplySlotMuteVideo(this.this$0, this.$slotId, this.$isMuted, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ApplySlotMuteVideo) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj = null;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        Iterable $this$filterIsInstance$iv = this.this$0.getModels();
        // A null model list is treated as empty, so nothing matches and nothing changes.
        if ($this$filterIsInstance$iv == null) {
            $this$filterIsInstance$iv = Collections.emptyList();
        }
        ArrayList $this$filterIsInstanceTo$iv$iv = new ArrayList();
        // Elements of any other model type are dropped, so they can never be matched by id.
        for (Object element$iv$iv : $this$filterIsInstance$iv) {
            if (element$iv$iv instanceof SlotsHost) {
                $this$filterIsInstanceTo$iv$iv.add(element$iv$iv);
            }
        }
        Iterable<SlotsHost> $this$first$iv = $this$filterIsInstanceTo$iv$iv;
        Iterator<SlotsHost> it = $this$first$iv.iterator();
        // Linear search that stops at the first match. For models [A(id 3), B(id 5), C(id 5)] and
        // slotId 5, only B is updated. With no match, obj stays null.
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((SlotsHost) next).id == this.$slotId) {
                    obj = next;
                    break;
                }
            } else {
                break;
            }
        }
        SlotsHost it2 = (SlotsHost) obj;
        // When the flag already equals isMuted, the write and the notification are both skipped,
        // so observers are not notified again for the same state.
        if (it2 != null && it2.muteVideo != this.$isMuted) {
            it2.muteVideo = this.$isMuted;
            // The field is written first, so listeners notified with id 97 read the new value.
            it2.notifyPropertyChanged(97);
        }
        return kotlin.Unit.INSTANCE;
    }
}
