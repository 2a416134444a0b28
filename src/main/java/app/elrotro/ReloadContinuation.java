package app.elrotro;

import suspend.BaseContinuationImpl;

public final class ReloadContinuation extends BaseContinuationImpl {
    public HealerExpertViewModel viewModel;
    public int page;
    public Object result;
    public int stateBits;
    public final HealerExpertViewModel owner;

    public ReloadContinuation(HealerExpertViewModel healerExpertViewModel, BaseContinuationImpl continuation2) {
        super(continuation2);
        this.owner = healerExpertViewModel;
    }

    /**
     * Stores the result, sets the top bit of stateBits and calls loadExperts again with page 0 and
     * this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadExperts(0, this);
    }
}
