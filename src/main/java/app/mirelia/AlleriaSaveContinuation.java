/*
 * Continuation for AlleriaViewModel.save; resuming stores the result, sets label's top bit and
 * calls save with null and itself, leaving saved to carry state.
 */
package app.mirelia;

import lambdas.BaseContinuationImpl;

public final class AlleriaSaveContinuation extends BaseContinuationImpl {
    public Object saved;
    public Object result;
    public int label;
    public final AlleriaViewModel owner;

    public AlleriaSaveContinuation(AlleriaViewModel owner, BaseContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.save(null, this);
    }
}
