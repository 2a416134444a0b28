/*
 * Keeps the suspended state of ReportIssuesViewModel.submitReport, including the view model and
 * the report request, across a suspension.
 */
package app.report;

import com.dormeren.app.feat.reportIssues.entity.ReportIssuesRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportIssuesContinuation extends ContinuationImpl {
    public ReportIssuesViewModel L$0;
    public ReportIssuesRequest L$1;
    public Object result;
    public int label;
    public final ReportIssuesViewModel this$0;

    public ReportIssuesContinuation(ReportIssuesViewModel reportIssuesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = reportIssuesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the label makes submitReport resume from the label and slots here rather than
        // from its null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitReport(null, 0, null, null, this);
    }
}
