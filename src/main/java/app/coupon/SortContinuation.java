/*
 * Saves the progress of CouponViewModel.fetchSortedCoupons across suspensions: label records where
 * to resume, result gets the value the call resumed with, and L$0 keeps a Comparator for the next
 * step. invokeSuspend stores the result and calls back into fetchSortedCoupons with this object.
 */
package app.coupon;

import java.util.Comparator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SortContinuation extends ContinuationImpl {
   public Comparator L$0;
   public int label;
   public Object result;
   public final CouponViewModel this$0;

   public SortContinuation(CouponViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the state machine as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      CouponViewModel viewModel = this.this$0;
      return viewModel.fetchSortedCoupons(null, this);
   }
}
