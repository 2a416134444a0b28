/*
 * Suspension frame for OrderViewModel.cancelOrder. Besides result and label, it has public
 * repository and order slots that the method can fill.
 */
package app.order.viewmodel;

import com.dormeren.app.ui.order.entity.Order;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelOrderContinuation extends ContinuationImpl {
    public final OrderViewModel owner;
    public OrderViewModel repository;
    public Order order;
    public Object result;
    public int label;

    public CancelOrderContinuation(OrderViewModel
                                           owner,
                                   ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits. It then calls cancelOrder with
        // a null order and this frame.
        this.label |= 0x80000000;
        return owner.cancelOrder(null, this);
    }
}
