/*
 * Continuation object that resumes HealingPriceViewModel.loadConfiguration, with a HealerQuery
 * slot alongside result and state.
 */
package app.healer.report;

import app.healer.HealerQuery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
   public HealingPriceViewModel receiver;
   public HealerQuery query;

   public Object result;
   public int state;
   public final HealingPriceViewModel viewModel;


   public SyncContinuation(HealingPriceViewModel healingPriceViewModel, ContinuationImpl continuationImpl) {
      super(continuationImpl);
      this.viewModel = healingPriceViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // flag that the suspend function is re-entered from this continuation
      this.state |= Integer.MIN_VALUE;
      // Calls loadConfiguration with null first and this object as continuation, after result and
      // the high state bit are set, and returns its result unchanged.
      return this.viewModel.loadConfiguration(null, this);
   }
}
