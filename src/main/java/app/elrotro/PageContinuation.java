/*
 * Suspension state for HealerExpertViewModel.loadInitial, keeping a view model reference and the
 * last result. Resuming sets the sign bit of stateBits and calls loadInitial again with itself.
 */
package app.elrotro;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageContinuation extends ContinuationImpl {
    public HealerExpertViewModel viewModel;
    public Object result;
    public int stateBits;
    public final HealerExpertViewModel owner;

    public PageContinuation(HealerExpertViewModel healerExpertViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = healerExpertViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadInitial(this);
    }
}
