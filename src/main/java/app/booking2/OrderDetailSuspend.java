/*
 * Saves resetScheduleTime's state while it is suspended: the owner to call again, the resume
 * value, and the orderId and order reached so far.
 */
package app.booking2;

import com.dormeren.app.ui.order.entity.Order;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * HealerBookingViewModel.resetScheduleTime 的挂起续体。
 */
public final class OrderDetailSuspend extends ContinuationImpl {
    public final HealerBookingViewModel owner;
    public int label;
    public Object result;
    public OrderDetailSuspend(HealerBookingViewModel owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    @Override public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;
        // Null and 0L replace the real arguments, so resumed code must use the saved orderId field
        // rather than its parameter.
        return owner.resetScheduleTime(null, 0L, this);
    }
    public HealerBookingViewModel repo;
    public long orderId;
    public Order order;
}
