/*
 * Continuation for a suspended AddressManageViewModel.setDefaultAddress call; its fields keep the
 * receiver, the resumed result and the step label across the suspension.
 */
package app.address.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetDefaultAddressContinuation extends ContinuationImpl {
    public AddressManageViewModel owner;
    public Object result;
    public int label;
    public final AddressManageViewModel source;

    public SetDefaultAddressContinuation(AddressManageViewModel source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    /**
     * Runs on resumption: it records the outcome, sets the top bit of label and re-enters
     * setDefaultAddress with a null first argument and this continuation.
     */
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return source.setDefaultAddress(null, this);
    }
}
