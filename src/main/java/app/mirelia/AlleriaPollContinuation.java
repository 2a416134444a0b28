/*
 * Continuation for AlleriaViewModel.poll that holds a text and a timeMillis value between
 * suspensions; resuming sets label's top bit and calls poll with null and itself.
 */
package app.mirelia;

import lambdas.BaseContinuationImpl;

public final class AlleriaPollContinuation extends BaseContinuationImpl {
    public Object saved;
    public String text;
    public long timeMillis;
    public Object result;
    public int label;
    public final AlleriaViewModel owner;

    public AlleriaPollContinuation(AlleriaViewModel owner, BaseContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.poll(null, this);
    }
}
