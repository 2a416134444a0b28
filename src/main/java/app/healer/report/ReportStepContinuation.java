/*
 * Resumes OrderReportViewModel.fetchResultData after a suspension by saving the incoming value in
 * result and calling the method again with this continuation.
 */
package app.healer.report;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportStepContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final OrderReportViewModel viewModel;


   public ReportStepContinuation(OrderReportViewModel orderReportViewModel, ContinuationImpl continuationImpl) {
      super(continuationImpl);
      this.viewModel = orderReportViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // flag that the suspend function is re-entered from this continuation
      this.state |= Integer.MIN_VALUE;
      // Null goes in the first parameter on re-entry; the call's result, value or suspension
      // marker, is returned as is.
      return this.viewModel.fetchResultData(null, this);
   }
}
