/*
 * Holds the resume state for CoroutineOwner.retryWithResult. On resume it saves the result, flags
 * label and re-enters that method with itself, so the method continues from its saved label.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationMRetry extends ContinuationImpl {
    public Object result;
    public final CoroutineOwner owner;
    /**
     * Step index of the retry state machine; invokeSuspend adds the resume flag to it.
     */
    public int label;


    public ContinuationMRetry(CoroutineOwner engine, ContinuationImpl parent) {
        super(parent);
        this.owner = engine;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.retryWithResult(this);
    }
}
