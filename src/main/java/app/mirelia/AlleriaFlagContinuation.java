/*
 * Continuation for AlleriaViewModel.updateFlag; resuming calls updateFlag with 0 and false, so the
 * values it needs must come back from this object's fields, such as flag and saved.
 */
package app.mirelia;

import lambdas.BaseContinuationImpl;

public final class AlleriaFlagContinuation extends BaseContinuationImpl {
    public Object saved;
    public boolean flag;
    public Object result;
    public int label;
    public final AlleriaViewModel owner;

    public AlleriaFlagContinuation(AlleriaViewModel owner, BaseContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.updateFlag(0, false, this);
    }
}
