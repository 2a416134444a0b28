/*
 * Coroutine body that sets the muteVideo flag of one SlotsHost among a MultipleHostsViewHolder's
 * models. It keeps only SlotsHost models and picks the first whose id equals slotId. It updates
 * the flag and notifies with id 97 only when the stored value differs from isMuted. create makes a
 * fresh instance with the same captured slotId, isMuted and holder, and invoke creates and runs it
 * immediately. There is no suspension point, so each run finishes in one invokeSuspend call and
 * returns Unit.
 */
package app.live.handlers;

import com.dormeren.app.ui.live.entity.SlotsHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SetSlotMuteVideo extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MultipleHostsViewHolder this$0;
    public final int $slotId;
    public final boolean $isMuted;

    public SetSlotMuteVideo(MultipleHostsViewHolder multipleHostsViewHolder, int slotId, boolean isMuted, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = multipleHostsViewHolder;
        this.$slotId = slotId;
        this.$isMuted = isMuted;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SetSlotMuteVideo(this.this$0, this.$slotId, this.$isMuted, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetSlotMuteVideo) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj = null;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        Iterable $this$filterIsInstance$iv = this.this$0.getModels();
        // A missing model list counts as empty, and the method then returns without changing
        // anything.
        if ($this$filterIsInstance$iv == null) {
            $this$filterIsInstance$iv = Collections.emptyList();
        }
        ArrayList $this$filterIsInstanceTo$iv$iv = new ArrayList();
        // Non-SlotsHost models are filtered out before the id search.
        for (Object element$iv$iv : $this$filterIsInstance$iv) {
            if (element$iv$iv instanceof SlotsHost) {
                $this$filterIsInstanceTo$iv$iv.add(element$iv$iv);
            }
        }
        Iterable<SlotsHost> $this$first$iv = $this$filterIsInstanceTo$iv$iv;
        Iterator<SlotsHost> it = $this$first$iv.iterator();
        // Returns the earliest SlotsHost with a matching id. For models [X(id 2), Y(id 2)] and
        // slotId 2, only X changes. If no id matches, obj remains null.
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
        // A null result or an unchanged flag ends the method without writing or notifying.
        if (it2 != null && it2.muteVideo != this.$isMuted) {
            it2.muteVideo = this.$isMuted;
            // Notification follows the write, so bound observers see the updated flag.
            it2.notifyPropertyChanged(97);
        }
        return kotlin.Unit.INSTANCE;
    }
}
