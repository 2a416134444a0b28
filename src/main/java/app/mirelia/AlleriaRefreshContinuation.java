/*
 * Continuation for AlleriaViewModel.refresh; resuming stores the result, sets label's top bit and
 * calls refresh with false, so values needed after resumption must live in its fields.
 */
package app.mirelia;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class AlleriaRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object saved;
    public Object result;
    public int label;
    public final AlleriaViewModel owner;

    public AlleriaRefreshContinuation(AlleriaViewModel owner, BaseContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.refresh(false, this);
    }
}
