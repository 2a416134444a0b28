/*
 * Suspension frame for FlowController.continueStep, which unlike CallContinuation also keeps a
 * LoadItem session alongside the loader, paging result, index and host while suspended.
 */
package app.sync.flow;

import model.LoadItem;

import paging.LoadResult;
import paging.LoadSession;

import loader.ItemLoader;
import loader.LoadState;

public final class StepContinuation extends continuation.RequestContinuation {
    public int label;
    public Object result;
    public final FlowController owner;

    public Object input;
    public ItemLoader response;
    public LoadSession repository;
    public LoadItem session;
    public int index;
    public LoadResult pager;
    public LoadState request;
    public FlowController host;

    public StepContinuation(FlowController owner, continuation.RequestContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks this frame as being resumed
        label |= Integer.MIN_VALUE;
        // continueStep is static, so the owning controller is passed explicitly as its first
        // argument, followed by six null arguments and this frame.
        return FlowController.continueStep(owner, null, null, null, null, null, null, this);
    }
}
