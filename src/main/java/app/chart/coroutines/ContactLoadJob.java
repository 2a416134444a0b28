package app.chart.coroutines;

import app.message.collective.CollectiveMessageViewModel;
import app.message.collective.RefreshPageCoroutine;

import x10.c0_2;
import x10.z_2;

/**
 * Coroutine body that starts a first page load on the view model's scope, so the load keeps
 * running after this body returns.
 */
public final class ContactLoadJob extends g10.i_2 implements n10.n_2 {
   public final CollectiveMessageViewModel $viewModel;

   public ContactLoadJob(CollectiveMessageViewModel viewModel, e10.f_2 continuation) {
      super(2, continuation);
      this.$viewModel = viewModel;
   }

   @Override
   public final e10.f_2 create(Object value, e10.f_2 continuation) {
      return new ContactLoadJob(this.$viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      z00.t unit = z00.t.a;
      ((ContactLoadJob)this.create((z_2)scope, (e10.f_2)continuation)).invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      f10.a_2 suspended = f10.a_2.COROUTINE_SUSPENDED;
      w2.a_2.k(result);
      CollectiveMessageViewModel viewModel = this.$viewModel;
      // Load the first page only when nothing is loaded yet
      if(viewModel.items.isEmpty()) {
         // Started without awaiting, so a second run before items fill can start a second refresh.
         c0_2.x(viewModel.getViewModelScope(), null, null, new RefreshPageCoroutine(viewModel, null), 3);
      }

      return z00.t.a;
   }
}
