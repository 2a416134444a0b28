/*
 * Continuation for AlleriaViewModel.order; on resumption it stores the result, sets label's top
 * bit and calls order with two nulls and itself, keeping its state in fields.
 */
package app.mirelia;

import lambdas.BaseContinuationImpl;

public final class AlleriaOrderContinuation extends BaseContinuationImpl {
    public AlleriaViewModel viewModel;
    public Object result;
    public int label;
    public final AlleriaViewModel owner;

    public AlleriaOrderContinuation(AlleriaViewModel owner, BaseContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.order(null, null, this);
    }
}
