/*
 * Suspension state for HealerExpertViewModel.selectExpert. It keeps the view model, the category
 * id and the last result between resumptions. On resume it sets the sign bit of stateBits and
 * re-enters selectExpert with null and itself.
 */
package app.elrotro;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpertContinuation extends ContinuationImpl {
    public HealerExpertViewModel viewModel;
    public Integer categoryId;
    public Object result;
    public int stateBits;
    public final HealerExpertViewModel owner;

    public ExpertContinuation(HealerExpertViewModel healerExpertViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = healerExpertViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.selectExpert(null, this);
    }
}
