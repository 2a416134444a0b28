package app.earnings;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import earnings.EarningsViewModel;
import earnings.LoadFirstPageCoroutine;
import earnings.ReloadCoroutine;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * Click handler that either refreshes or loads the first page, chosen by mode. A nonzero mode
 * starts ReloadCoroutine, guarded by the refreshing flag; zero starts LoadFirstPageCoroutine after
 * raising the loading flag. Both run in the view model's scope, so they are cancelled when the
 * view model is cleared.
 */
public final class CreditsActionLambda implements Function0 {
   public final int mode;
   public final EarningsViewModel viewModel;

   public CreditsActionLambda(EarningsViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      EarningsViewModel viewModel = this.viewModel;
      // For example, mode 1 while refreshing is already true returns at once with no new launch,
      // so repeated pulls cannot stack reloads.
      if(mode != 0) {
         MutableState<Boolean> refreshing = viewModel.isRefreshing();
         if(!(Boolean)refreshing.getValue()) {
            refreshing.setValue(Boolean.TRUE);
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> new ReloadCoroutine(viewModel).invoke(cont));
         }
      } else {
         MutableState<Boolean> loading = viewModel.isLoading();
         if(!(Boolean)loading.getValue()) {
            // Raising loading before the launch lets the UI show loading at once, not only after
            // the coroutine starts.
            loading.setValue(Boolean.TRUE);
         }

         kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> new LoadFirstPageCoroutine(viewModel).invoke(cont));
      }

      return Unit.INSTANCE;
   }
}
