package app.earnings;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModelKt;

import app.compose.util.TarotScreensKt;

import e10.Continuation;

import earnings.EarningsViewModel;
import earnings.LoadFirstPageCoroutine;

import f10.CoroutineSingletons;

import g10.SuspendLambda;

import logging.Logger2;

import n10.Function2;

import x10.CoroutineScope;
import x10.c0_2;

import z00.Unit;

/**
 * Reacts to a credits change by logging it and reloading the first earnings page.
 */
public final class CreditsChangedJob extends SuspendLambda implements Function2 {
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
      TarotScreensKt.throwOnFailure(result);
      Logger2.INSTANCE.log("credits changed");
      EarningsViewModel viewModel = this.viewModel;
      ParcelableSnapshotMutableState loading = viewModel.isLoading;
      // The flag is set before launch so the UI shows loading at once; it is written only if it
      // was false.
      if(!(Boolean)loading.getValue()) {
         loading.setValue(Boolean.TRUE);
      }

      // Launched in the view model scope, so the load is cancelled when the view model is cleared.
      c0_2.x(ViewModelKt.getViewModelScope(viewModel), null, null, new LoadFirstPageCoroutine(viewModel, null), 3);
      return Unit.INSTANCE;
   }
}
