/*
 * Holds the resume state for a suspending method on CoroutineOwner. When resumed, it stores the
 * result, flags label and hands itself back to resumeWithResult, which continues from the saved
 * label.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationLDisplay extends ContinuationImpl {
    public CoroutineOwner owner;
    public Object result;
    public final CoroutineOwner owner2;
    /**
     * State-machine step index; the flag set below is set on top of whatever step it already
     * holds.
     */
    public int label;


    public ContinuationLDisplay(CoroutineOwner coroutineOwner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner2 = coroutineOwner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Passing this lets resumeWithResult read result and label and return either its value or
        // a suspension marker.
        return this.owner2.resumeWithResult(this);
    }
}
