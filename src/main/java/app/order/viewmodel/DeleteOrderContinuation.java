/*
 * Suspension frame for OrderViewModel.deleteOrder, with public repository and orderId slots next
 * to result and label.
 */
package app.order.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteOrderContinuation extends ContinuationImpl {
    public final OrderViewModel owner;
    public OrderViewModel repository;
    public String orderId;
    public Object result;
    public int label;

    public DeleteOrderContinuation(OrderViewModel
                                           owner,
                                   ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits. It then re-enters deleteOrder
        // with a null argument and this frame.
        this.label |= 0x80000000;
        return owner.deleteOrder(null, this);
    }
}
