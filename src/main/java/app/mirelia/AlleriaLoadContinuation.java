/*
 * Continuation for AlleriaViewModel.load; resuming calls load with three nulls and itself, so
 * anything the method needs again, such as the action callback, has to be read from this object's
 * fields.
 */
package app.mirelia;

import functions.Function1;
import lambdas.BaseContinuationImpl;

public final class AlleriaLoadContinuation extends BaseContinuationImpl {
    public Object saved;
    public Function1 action;
    public Object result;
    public int label;
    public final AlleriaViewModel owner;

    public AlleriaLoadContinuation(AlleriaViewModel owner, BaseContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, null, null, this);
    }
}
