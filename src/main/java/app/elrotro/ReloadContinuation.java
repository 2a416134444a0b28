/*
 * Suspension state for HealerExpertViewModel.loadExperts, keeping the view model, a page number
 * and the last result. On resume it sets the sign bit of stateBits and re-enters loadExperts with
 * page 0 and this continuation.
 */
package app.elrotro;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public HealerExpertViewModel viewModel;
    public int page;
    public Object result;
    public int stateBits;
    public final HealerExpertViewModel owner;

    public ReloadContinuation(HealerExpertViewModel healerExpertViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = healerExpertViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadExperts(0, this);
    }
}
