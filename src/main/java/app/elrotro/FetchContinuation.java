/*
 * Suspension state for HoroscopeViewModel.loadHoroscope. It keeps the cached view model, the
 * requested Period and the latest result. Resuming sets the sign bit of stateBits and calls
 * loadHoroscope again with a null argument and this continuation.
 */
package app.elrotro;

import app.schedule.Period;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public HoroscopeViewModel cachedOwner;
    public Object result;
    public Period request;
    public int stateBits;
    public final HoroscopeViewModel owner;

    public FetchContinuation(HoroscopeViewModel horoscopeViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = horoscopeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadHoroscope(null, this);
    }
}
