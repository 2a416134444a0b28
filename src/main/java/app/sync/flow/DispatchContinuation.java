/*
 * Suspension frame for FlowController.dispatch, keeping the host controller and a
 * BecomeHealerViewModel peer while suspended; resuming re-enters dispatch.
 */
package app.sync.flow;

public final class DispatchContinuation extends continuation.RequestContinuation {
    public int label;
    public Object result;
    public final FlowController owner;

    public FlowController host;
    public BecomeHealerViewModel peer;

    public DispatchContinuation(FlowController owner, continuation.RequestContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks this frame as being resumed
        label |= Integer.MIN_VALUE;
        // Only this frame is passed; the first argument of dispatch is null on resume.
        return owner.dispatch(null, this);
    }
}
