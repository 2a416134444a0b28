package app.order;

import g10.RequestContinuation;

public final class OrderLoaderContinuation extends RequestContinuation {
    public OrderListLoader service;
    public Object result;
    public int label;
    public final OrderListLoader owner;

    public OrderLoaderContinuation(OrderListLoader owner, RequestContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Records the resumed value, sets label's top bit, and re-enters loadOrders with owner and
     * this continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return OrderListLoader.loadOrders(owner, this);
    }
}
