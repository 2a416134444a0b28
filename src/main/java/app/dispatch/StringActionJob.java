/*
 * Coroutine body that shows its captured text as an error toast; it matches AltStringActionJob
 * step for step except that it calls showErrorToast instead of showSuccessToast. create copies the
 * text into a new instance for each run, and invoke creates and starts it with Unit.
 */
package app.dispatch;

import kotlin.ResultKt;

import app.format.ToastUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class StringActionJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String text;

   public StringActionJob(String text, Continuation continuation) {
      super(2, continuation);
      this.text = text;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StringActionJob(this.text, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((StringActionJob)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ToastUtils toastUtils = ToastUtils.INSTANCE;
      // The text is passed on as captured, with no empty or null check made here.
      toastUtils.showErrorToast(this.text);
      return Unit.INSTANCE;
   }
}
