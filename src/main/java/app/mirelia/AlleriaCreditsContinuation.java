/*
 * Continuation for AlleriaViewModel.credits; on resumption it stores the result, sets label's top
 * bit and calls credits with null and itself, so needed state must come from its fields.
 */
package app.mirelia;

import lambdas.BaseContinuationImpl;

public final class AlleriaCreditsContinuation extends BaseContinuationImpl {
    public AlleriaViewModel viewModel;
    public Object result;
    public int label;
    public final AlleriaViewModel owner;

    public AlleriaCreditsContinuation(AlleriaViewModel owner, BaseContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.credits(null, this);
    }
}
