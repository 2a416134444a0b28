/*
 * Suspension frame for OrderViewModel.fetchOrderList, holding the owner, a repository slot, the
 * latest result and a label.
 */
package app.order.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchOrderListContinuation extends ContinuationImpl {
    public final OrderViewModel owner;
    public OrderViewModel repository;
    public Object result;
    public int label;

    public FetchOrderListContinuation(OrderViewModel
                                              owner,
                                      ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters fetchOrderList with null arguments, 0 and
        // this frame.
        this.label |= 0x80000000;
        return owner.fetchOrderList(null, null, 0, this);
    }
}
