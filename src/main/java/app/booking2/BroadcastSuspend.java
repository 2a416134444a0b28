/*
 * Carries bookGroupSession's state across a suspension: label and result hold the resume point and
 * the delivered value, while repo and broadcast hold values saved before suspending.
 */
package app.booking2;

import com.dormeren.app.ui.live.entity.SimpleBroadcast;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * HealerBookingViewModel.bookGroupSession 的挂起续体。
 */
public final class BroadcastSuspend extends ContinuationImpl {
    public final HealerBookingViewModel owner;
    public int label;
    public Object result;
    public BroadcastSuspend(HealerBookingViewModel owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    @Override public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        // Re-enters with null arguments, so resumed code must read its inputs from this object's
        // fields.
        return owner.bookGroupSession(null, null, null, this);
    }
    public HealerBookingViewModel repo;
    public SimpleBroadcast broadcast;
}
