/*
 * Continuation object for AvailabilityViewModel.saveTimeSet: on resume it stores the delivered
 * value and calls saveTimeSet again with itself as the only argument.
 */
package app.healer.report;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
   public AvailabilityViewModel $receiver;

   public Object result;
   public int state;
   public final AvailabilityViewModel viewModel;


   public PollContinuation(AvailabilityViewModel availabilityViewModel, ContinuationImpl continuationImpl) {
      super(continuationImpl);
      this.viewModel = availabilityViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // flag that the suspend function is re-entered from this continuation
      this.state |= Integer.MIN_VALUE;
      // Whatever saveTimeSet returns, a value or the suspension marker, goes back unchanged to the
      // resuming caller.
      return this.viewModel.saveTimeSet(this);
   }
}
