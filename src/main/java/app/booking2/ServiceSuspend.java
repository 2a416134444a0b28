/*
 * Continuation for queryHealer that stores the resume value and step, then calls the method again
 * on its owner.
 */
package app.booking2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * HealerBookingViewModel.queryHealer 的挂起续体。
 */
public final class ServiceSuspend extends ContinuationImpl {
    public final HealerBookingViewModel owner;
    public int label;
    public Object result;
    public ServiceSuspend(HealerBookingViewModel owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    @Override public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        // Both arguments are null on re-entry, so state comes back only through this object's
        // fields.
        return owner.queryHealer(null, null, this);
    }
    public HealerBookingViewModel repo;
}
