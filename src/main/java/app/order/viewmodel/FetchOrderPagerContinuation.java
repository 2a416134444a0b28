/*
 * Suspension frame for OrderViewModel.fetchOrderPager, holding the owner, a repository slot, the
 * latest result and a label.
 */
package app.order.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchOrderPagerContinuation extends ContinuationImpl {
    public final OrderViewModel owner;
    public OrderViewModel repository;
    public Object result;
    public int label;

    public FetchOrderPagerContinuation(OrderViewModel
                                               owner,
                                       ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits. It then re-enters
        // fetchOrderPager with this frame as its only argument.
        this.label |= 0x80000000;
        return owner.fetchOrderPager(this);
    }
}
