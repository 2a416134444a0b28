/*
 * Suspension state for HoroscopeViewModel.loadHoroscopeList. It holds only the last result and
 * state bits. On resume it sets the sign bit and re-enters loadHoroscopeList with this
 * continuation.
 */
package app.elrotro;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MethodContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final HoroscopeViewModel owner;

    public MethodContinuation(HoroscopeViewModel horoscopeViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = horoscopeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadHoroscopeList(this);
    }
}
