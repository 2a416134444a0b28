/*
 * Holds the suspended state of fetchPage. The label marks the step, and the token and service keep
 * values across suspension.
 */
package app.order;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPageContinuation extends ContinuationImpl {
    public OrderListViewModel service;
    public String token;
    public Object result;
    public int label;
    public final OrderListViewModel owner;

    public FetchPageContinuation(OrderListViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label, then re-enters fetchPage with a null argument and this
        // continuation.
        label |= Integer.MIN_VALUE;
        return owner.fetchPage(null, this);
    }
}
