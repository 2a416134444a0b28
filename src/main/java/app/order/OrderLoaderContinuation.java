/*
 * Holds the suspended state of loadOrders, with the label marking the step and the service kept
 * across suspension.
 */
package app.order;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderLoaderContinuation extends ContinuationImpl {
    public OrderListLoader service;
    public Object result;
    public int label;
    public final OrderListLoader owner;

    public OrderLoaderContinuation(OrderListLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label, then re-enters loadOrders with this object as its
        // continuation.
        label |= Integer.MIN_VALUE;
        return owner.loadOrders(this);
    }
}
