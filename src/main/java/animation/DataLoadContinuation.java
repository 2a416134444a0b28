/*
 * Keeps the fields and the state label of the suspending DrawableUtils.loadData call, so the call
 * can pick up where it stopped after a suspension.
 */
package animation;

import continuations.ContinuationBase;

import coroutines.Continuation2;

import app.analytics2.DrawableUtils;

public final class DataLoadContinuation extends ContinuationBase {
    public Object first;
    public String name, key;
    public Object value;
    public Object result;
    /**
     * The low bits hold the step of the state machine, and the sign bit is the resumed flag that
     * invokeSuspend sets.
     */
    public int label;

    public DataLoadContinuation(Continuation2 completion) {
        super(completion);
    }

    // Stores the result and re-enters the suspending call with the resumed flag set.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DrawableUtils.loadData(null, null, null, null, null, null, this);
    }
}
