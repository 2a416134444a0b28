/*
 * Suspension frame for KeepOrCancelOrderUseCase.keepOrCancel, holding the use case, a state slot,
 * the latest result and a label.
 */
package app.order.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeepOrCancelOrderContinuation extends ContinuationImpl {
    public final KeepOrCancelOrderUseCase owner;
    public KeepOrCancelOrderUseCase state;
    public Object result;
    public int label;

    public KeepOrCancelOrderContinuation(KeepOrCancelOrderUseCase
                                                 owner,
                                         ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters keepOrCancel with a null argument and this
        // frame.
        this.label |= 0x80000000;
        return owner.keepOrCancel(null, this);
    }
}
