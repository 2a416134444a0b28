/*
 * Keeps the suspended state of IssueReplyViewModel.submitReply, including the view model and the
 * reply request, across a suspension.
 */
package app.report;

import com.dormeren.app.feat.reportIssues.entity.AddIssuesReplayRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddIssuesReplayContinuation extends ContinuationImpl {
    public IssueReplyViewModel L$0;
    public AddIssuesReplayRequest L$1;
    public Object result;
    public int label;
    public final IssueReplyViewModel this$0;

    public AddIssuesReplayContinuation(IssueReplyViewModel issueReplyViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = issueReplyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, submitReply treats the call as a resumption and uses the saved
        // label and slots, not its three null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitReply(null, null, null, this);
    }
}
