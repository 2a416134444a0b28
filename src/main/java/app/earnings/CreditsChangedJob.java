package app.earnings;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import earnings.EarningsViewModel;
import earnings.LoadFirstPageCoroutine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import logging.Logger2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * Coroutine body that reacts to a credits change: it logs the event, raises the view model's
 * loading flag and starts LoadFirstPageCoroutine to fetch the first page again. The reload is
 * launched in the view model's own scope rather than this job's scope, so it is not a child of
 * this job. It keeps running after this job returns and is cancelled only with the view model.
 */
public final class CreditsChangedJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EarningsViewModel viewModel;

   public CreditsChangedJob(EarningsViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new CreditsChangedJob(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((CreditsChangedJob)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Logger2.INSTANCE.log("credits changed");
      EarningsViewModel viewModel = this.viewModel;
      MutableState<Boolean> loading = viewModel.isLoading();
      // The flag is set only if it was false, so a load already in progress keeps its loading
      // state; the launch below happens in both cases.
      if(!(Boolean)loading.getValue()) {
         loading.setValue(Boolean.TRUE);
      }

      kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> new LoadFirstPageCoroutine(viewModel).invoke(cont));
      return Unit.INSTANCE;
   }
}
