/*
 * Continuation object that lets ProfileViewModel.fetchUser resume: it records the resumed value
 * and calls fetchUser again with itself.
 */
package app.healer.report;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderStepContinuation extends ContinuationImpl {
   public ProfileViewModel receiver;

   public Object result;
   /**
    * Low bits hold the resume point; the high bit is set on each resume, so a state of 1 becomes
    * -2147483647.
    */
   public int state;
   public final ProfileViewModel viewModel;


   public OrderStepContinuation(ProfileViewModel receiver, ContinuationImpl completion) {
      super(completion);
      this.viewModel = receiver;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // flag that the suspend function is re-entered from this continuation
      this.state |= Integer.MIN_VALUE;
      // Null goes in the first parameter; fetchUser's return value is handed straight back.
      return this.viewModel.fetchUser(null, this);
   }
}
