/*
 * Continuation for AlleriaViewModel.fetchOrderDetails that keeps a saved value, the result and
 * label, and resumes by calling that method with null and itself.
 */
package app.mirelia;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class AlleriaFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object saved;
    public Object result;
    public int label;
    public final AlleriaViewModel owner;

    public AlleriaFetchContinuation(AlleriaViewModel owner, BaseContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // For label 1 this gives -2147483647; only the top bit changes.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchOrderDetails(null, this);
    }
}
