/*
 * Keeps the suspended state of ReportIssuesViewModel.loadUnreadCount so that call can resume.
 */
package app.report;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvokeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReportIssuesViewModel this$0;

    public InvokeContinuation(ReportIssuesViewModel reportIssuesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = reportIssuesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // loadUnreadCount takes only the continuation, so the label and result in this object
        // alone say where it resumes.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadUnreadCount(this);
    }
}
