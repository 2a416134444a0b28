/*
 * Coroutine body that starts a first-page load for a CollectiveMessageViewModel whose item list is
 * empty. It never suspends. invoke builds a fresh copy through create and runs invokeSuspend at
 * once. invokeSuspend checks the list and, if it is empty, launches RefreshPageCoroutine in the
 * view model's own scope, then returns Unit.
 */
package app.chart.coroutines;

import app.message.collective.CollectiveMessageViewModel;
import app.message.collective.RefreshPageCoroutine;

import kotlinx.coroutines.CoroutineScope;

public final class ContactLoadJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final CollectiveMessageViewModel $viewModel;

   public ContactLoadJob(CollectiveMessageViewModel viewModel, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.$viewModel = viewModel;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      return new ContactLoadJob(this.$viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      ((ContactLoadJob)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A resumed result that carries an exception is rethrown here, before the list is read.
      kotlin.ResultKt.throwOnFailure(result);
      CollectiveMessageViewModel viewModel = this.$viewModel;
      // Load the first page only when nothing is loaded yet
      if(viewModel.getItems().isEmpty()) {
         // The refresh is launched, not awaited, in viewModelScope, so it is bound to the view
         // model's scope rather than to this coroutine. Each run that still finds the list empty
         // launches its own refresh.
         kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new RefreshPageCoroutine(viewModel).invoke(cont));
      }

      return kotlin.Unit.INSTANCE;
   }
}
