/*
 * Suspension frame for OrderViewModel.loadOrderDetails, holding the owner, a value slot, the
 * latest result and a label.
 */
package app.order.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadOrderDetailsContinuation extends ContinuationImpl {
    public final OrderViewModel owner;
    public Object value;
    public Object result;
    public int label;

    public LoadOrderDetailsContinuation(OrderViewModel
                                                owner,
                                        ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits. It then re-enters
        // loadOrderDetails with a null argument and this frame.
        this.label |= 0x80000000;
        return owner.loadOrderDetails(null, this);
    }
}
