package app.chart.coroutines;

import f2.d3_2;

import x10.z_2;

/**
 * Coroutine body that empties the shared list whenever the visibility state reads false; when
 * visible it leaves the list as is.
 */
public final class ListPruneOnHideJob extends g10.i_2 implements n10.n_2 {
   public final q2.p_2 $list;
   public final d3_2 $visibleState;

   public ListPruneOnHideJob(q2.p_2 list, d3_2 visibleState, e10.f_2 continuation) {
      super(2, continuation);
      this.$list = list;
      this.$visibleState = visibleState;
   }

   @Override
   public final e10.f_2 create(Object value, e10.f_2 continuation) {
      return new ListPruneOnHideJob(this.$list, this.$visibleState, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      z00.t unit = z00.t.a;
      ((ListPruneOnHideJob)this.create((z_2)scope, (e10.f_2)continuation)).invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      f10.a_2 suspended = f10.a_2.COROUTINE_SUSPENDED;
      w2.a_2.k(result);
      // Empty the list once it is no longer visible
      if(!((Boolean)this.$visibleState.getValue()).booleanValue()) {
         q2.p_2 list = this.$list;
         // Skipping clear on an empty list avoids a needless write to the list.
         if(!list.isEmpty()) {
            list.clear();
         }
      }

      return z00.t.a;
   }
}
