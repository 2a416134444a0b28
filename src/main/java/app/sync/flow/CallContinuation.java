/*
 * Suspension frame for FlowController.continueCall: its public fields hold that call's paging,
 * loader and host values while it is suspended, and resuming it re-enters continueCall with this
 * frame.
 */
package app.sync.flow;

import paging.LoadResult;
import paging.LoadSession;

import loader.ItemLoader;
import loader.LoadState;

public final class CallContinuation extends continuation.RequestContinuation {
    public int label;
    public Object result;
    public final FlowController owner;

    public Object input;
    public LoadSession repository;
    public int index;
    public ItemLoader response;
    public LoadState request;
    public FlowController host;
    public LoadResult pager;

    public CallContinuation(FlowController owner, continuation.RequestContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks this frame as being resumed
        label |= Integer.MIN_VALUE;
        // All other arguments are null, so this frame is the only value handed back to
        // continueCall.
        return owner.continueCall(null, null, null, null, null, this);
    }
}
