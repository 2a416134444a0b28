/*
 * Suspend lambda that launches the coroutine returned by
 * LoadingResetCoroutineKt.loadingResetCoroutine for the captured LiveListViewModel and state in
 * the captured scope, then finishes without waiting.
 */
package app.live2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.elrotro.LiveListViewModel;

import kotlin.ResultKt;


public final class RefreshUserEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LiveListViewModel $repository;
   public final MutableState $state;
   /**
    * Despite its name, this holds the CoroutineScope used for the launch.
    */
   public final CoroutineScope $viewModel;

   public RefreshUserEffect(CoroutineScope coroutineScopeWrapper, LiveListViewModel liveListViewModel, MutableState mutableState, Continuation continuation2) {
      super(2, continuation2);
      this.$viewModel = coroutineScopeWrapper;
      this.$repository = liveListViewModel;
      this.$state = mutableState;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation2) {
      MutableState mutableState = this.$state;
      // Only the continuation differs between copies; the scope, view model and state are shared
      // with this instance.
      return new RefreshUserEffect(this.$viewModel, this.$repository, mutableState, continuation2);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      RefreshUserEffect refreshUserEffect = (RefreshUserEffect) create((CoroutineScope) obj, (Continuation) obj2);
      Unit unit = Unit.INSTANCE;
      // The body's return value is dropped and Unit returned, so callers never see a suspension
      // marker.
      refreshUserEffect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      // The coroutine body is built before launch, on the calling thread, so any work done inside
      // loadingResetCoroutine itself runs here rather than in the new coroutine.
      Function2 loadingResetCoroutine = LoadingResetCoroutineKt.loadingResetCoroutine(this.$repository, this.$state);
      kotlinx.coroutines.BuildersKt.launch(this.$viewModel, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loadingResetCoroutine);
      return Unit.INSTANCE;
   }
}
