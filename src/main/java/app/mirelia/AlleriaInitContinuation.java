/*
 * Continuation for AlleriaViewModel.init; resuming stores the result, sets label's top bit and
 * calls init with this continuation as its only argument.
 */
package app.mirelia;

import lambdas.BaseContinuationImpl;

public final class AlleriaInitContinuation extends BaseContinuationImpl {
    public AlleriaViewModel viewModel;
    public Object result;
    public int label;
    public final AlleriaViewModel owner;

    public AlleriaInitContinuation(AlleriaViewModel owner, BaseContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.init(this);
    }
}
