/*
 * Continuation for a suspended EditAddressViewModel.saveAddress call; its fields keep the
 * receiver, the resumed result and the step label across the suspension.
 */
package app.address.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveAddressContinuation extends ContinuationImpl {
    public EditAddressViewModel owner;
    public Object result;
    public int label;
    public final EditAddressViewModel source;

    public SaveAddressContinuation(EditAddressViewModel source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    /**
     * Runs on resumption: it records the outcome, sets the top bit of label and re-enters
     * saveAddress with this continuation.
     */
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return source.saveAddress(this);
    }
}
