/*
 * Suspension frame for OrderViewModel.bindTrackingNumber, holding the owner, the latest result and
 * a label.
 */
package app.order.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BindTrackingNumberContinuation extends ContinuationImpl {
    public final OrderViewModel owner;
    public Object result;
    public int label;

    public BindTrackingNumberContinuation(OrderViewModel
                                                  owner,
                                          ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits. It then re-enters
        // bindTrackingNumber with null arguments and this frame as the continuation.
        this.label |= 0x80000000;
        return owner.bindTrackingNumber(null, null, this);
    }
}
