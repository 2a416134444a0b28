/*
 * Keeps bookSession's progress between suspensions: result receives the value each resume
 * delivers, label the step, and repo, request and price the values the call still needs
 * afterwards.
 */
package app.booking2;

import com.dormeren.app.ui.healer.entity.ServicePriceItem;
import com.dormeren.app.ui.order.entity.AddOrderRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * HealingViewModel.bookSession 的挂起续体。
 */
public final class CreateOrderSuspend extends ContinuationImpl {
    public final HealingViewModel owner;
    public int label;
    public Object result;
    public CreateOrderSuspend(HealingViewModel owner, ContinuationImpl completion) { super(completion); this.owner = owner; }
    @Override public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit of label to flag a resumption before calling back in.
        this.label |= 0x80000000;
        return owner.bookSession(null, null, this);
    }
    public HealingViewModel repo;
    public AddOrderRequest request;
    public ServicePriceItem price;
}
