/*
 * Resumes HealingPriceViewModel.saveConfiguration: invokeSuspend stores the resumed value, marks
 * the state's high bit and re-enters saveConfiguration with this object.
 */
package app.healer.report;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
   public HealingPriceViewModel receiver;

   public Object result;
   /**
    * The high bit set on resume turns, for example, state 2 into -2147483646, while the low bits
    * keep the step.
    */
   public int state;
   public final HealingPriceViewModel viewModel;


   public RetryContinuation(HealingPriceViewModel healingPriceViewModel, ContinuationImpl continuationImpl) {
      super(continuationImpl);
      this.viewModel = healingPriceViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // flag that the suspend function is re-entered from this continuation
      this.state |= Integer.MIN_VALUE;
      return this.viewModel.saveConfiguration(null, this);
   }
}
