/*
 * Coroutine body that hands the fixed value -1.0F to DownloadViewModel.updateProgress. It runs in
 * one step without suspending: create copies the target into a new instance, invoke creates one
 * and starts it with Unit, and invokeSuspend makes the single call.
 */
package app.dispatch;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class SetFloatJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadViewModel target;

   public SetFloatJob(DownloadViewModel target, Continuation continuation) {
      super(2, continuation);
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SetFloatJob(this.target, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SetFloatJob)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume rethrows here, before the progress is touched.
      ResultKt.throwOnFailure(result);
      this.target.updateProgress(-1.0F);
      return Unit.INSTANCE;
   }
}
