/*
 * Resumes loadHealingProducts after a suspension, handing it back the delivered result and the
 * owning view model.
 */
package app.booking2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * HealingViewModel.loadHealingProducts 的挂起续体。
 */
public final class OrderStatusSuspend extends ContinuationImpl {
    public final HealingViewModel owner;
    public int label;
    public Object result;
    public OrderStatusSuspend(HealingViewModel owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    @Override public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        // The only argument besides this object is null, so any earlier input is not passed again.
        return owner.loadHealingProducts(null, this);
    }
    public HealingViewModel repo;
}
