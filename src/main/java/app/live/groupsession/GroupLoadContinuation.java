/*
 * Keeps the suspended state of GroupSessionViewModel.fetchLiveInfo so that call can resume after a
 * suspension point.
 */
package app.live.groupsession;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GroupSessionViewModel this$0;

    public GroupLoadContinuation(GroupSessionViewModel groupSessionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = groupSessionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, so fetchLiveInfo continues from the
        // label and result kept here instead of from its arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchLiveInfo(null, this);
    }
}
