/*
 * Keeps the suspended state of GroupSessionViewModel.fetchSessionList so that call can resume
 * after a suspension point.
 */
package app.live.groupsession;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GroupSessionViewModel this$0;

    public GroupRefreshContinuation(GroupSessionViewModel groupSessionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = groupSessionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged label tells fetchSessionList that it is resuming, so it reads the label and
        // result saved here rather than its null argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSessionList(null, this);
    }
}
