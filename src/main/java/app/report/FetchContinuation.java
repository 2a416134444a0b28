/*
 * Keeps the suspended state of IssueReplyViewModel.loadIssue so that call can resume.
 */
package app.report;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IssueReplyViewModel this$0;

    public FetchContinuation(IssueReplyViewModel issueReplyViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = issueReplyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged label makes loadIssue continue from the label and result stored here instead
        // of from its null argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadIssue(null, this);
    }
}
