package app.elrotro;

import suspend.BaseContinuationImpl;

public final class ExpertContinuation extends BaseContinuationImpl {
    public HealerExpertViewModel viewModel;
    public Integer categoryId;
    public Object result;
    public int stateBits;
    public final HealerExpertViewModel owner;

    public ExpertContinuation(HealerExpertViewModel healerExpertViewModel, BaseContinuationImpl continuation2) {
        super(continuation2);
        this.owner = healerExpertViewModel;
    }

    /**
     * Stores the result, sets the top bit of stateBits and calls selectExpert again with null and
     * this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.selectExpert(null, this);
    }
}
