/*
 * Continuation for a suspended AddressManageViewModel.deleteAddress call; its public fields hold
 * the receiver, the key, the resumed result and the step label between suspension and resumption.
 */
package app.address.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAddressContinuation extends ContinuationImpl {
    public AddressManageViewModel owner;
    public String key;
    public Object result;
    public int label;
    public final AddressManageViewModel source;

    public DeleteAddressContinuation(AddressManageViewModel source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    /**
     * Runs on resumption: it stores the outcome, sets the top bit of label, then calls
     * deleteAddress again with a null key and this continuation.
     */
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return source.deleteAddress(null, this);
    }
}
