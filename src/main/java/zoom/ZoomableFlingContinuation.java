/*
 * Holds the suspended state of ZoomableState.animateTransform. On resume, invokeSuspend stores the
 * result and sets the sign bit of resumeLabel without touching its other bits. It then re-enters
 * animateTransform with this continuation and nulls for the four other arguments.
 */
package zoom;

import coroutineimpl.BaseContinuationImpl;

public final class ZoomableFlingContinuation extends BaseContinuationImpl {

    public ZoomableState stateRef;
    public Object result;
    public int resumeLabel;
    public Integer boxedValue;
    public String key;

    public final ZoomableState zoomState;

    public ZoomableFlingContinuation(ZoomableState state, BaseContinuationImpl completion) {
        super(completion);
        this.zoomState = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return ZoomableState.animateTransform(this.zoomState, null, null, null, null, this);
    }
}
