/*
 * Suspend lambda whose body launches a LiveListRefresher for the captured LiveListViewModel in
 * that view model's own viewModelScope, then returns at once without waiting.
 */
package app.live2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.elrotro.LiveListRefresher;
import app.elrotro.LiveListViewModel;

import kotlin.ResultKt;


public final class LoadUserEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LiveListViewModel $repository;

   public LoadUserEffect(LiveListViewModel liveListViewModel, Continuation continuation2) {
      super(2, continuation2);
      this.$repository = liveListViewModel;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation2) {
      return new LoadUserEffect(this.$repository, continuation2);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // Unlike the other effects here, invoke returns whatever invokeSuspend yields, which is Unit
      // unless it throws.
      return ((LoadUserEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      // Using viewModelScope ties the refresh to the view model's lifetime rather than the
      // caller's scope, so it is cancelled when the view model is cleared.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this.$repository), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveListRefresher(this.$repository));
      return Unit.INSTANCE;
   }
}
