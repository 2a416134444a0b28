/*
 * Continuation object for OrderReportViewModel.submitReport; besides result and state it has slots
 * for the order, report file, request and receiver, none of which invokeSuspend touches.
 */
package app.healer.report;

import com.dormeren.app.ui.order.entity.Order;
import com.dormeren.app.ui.order.entity.SendOrderReportRequest;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendOrderReportContinuation extends ContinuationImpl {
   public OrderReportViewModel receiver;
   public Order order;
   public File reportFile;
   public SendOrderReportRequest request;

   public Object result;
   public int state;
   public final OrderReportViewModel viewModel;


   public SendOrderReportContinuation(OrderReportViewModel orderReportViewModel, ContinuationImpl continuationImpl) {
      super(continuationImpl);
      this.viewModel = orderReportViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // flag that the suspend function is re-entered from this continuation
      this.state |= Integer.MIN_VALUE;
      // Re-enters submitReport with a null first argument and this continuation, returning its
      // result or suspension marker unchanged.
      return this.viewModel.submitReport(null, this);
   }
}
