/*
 * Resumption state for a suspended accumulateSuspended call: resuming records the result, flags
 * the label and re-enters that call with this object.
 */
package app.scroll;

import app.ordering.OffsetSelector;
import coroutines.ContinuationImpl;

public final class AnimatableContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public OffsetSelector L$0;

    public final OffsetSelector animatable;

    public AnimatableContinuation(OffsetSelector animatable, ContinuationImpl continuation) {
        super(continuation);
        this.animatable = animatable;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed, so the callee can tell a
        // re-entry from a first call.
        label |= Integer.MIN_VALUE;
        return animatable.accumulateSuspended(0.0f, this);
    }
}
