/*
 * Holds the saved locals of a suspended scrollToLabel call and re-enters that call with this
 * object when resumed.
 */
package app.scroll;

import coroutines.ContinuationImpl;
import unit.IntOffsetValue;

public final class LabelContinuation extends ContinuationImpl {
    public LabelScroller L$0;
    public Object L$1;
    public IntOffsetValue L$2;
    public int I$0;
    public int I$1;
    public int label;
    public Object resultValue;

    public final LabelScroller owner;

    public LabelContinuation(LabelScroller scroller, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scroller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        resultValue = result;
        // The sign bit marks this continuation as resumed, distinguishing a re-entry from a fresh
        // call.
        label |= Integer.MIN_VALUE;
        return LabelScroller.scrollToLabel(owner, null, null, this);
    }
}
