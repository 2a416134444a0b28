package app.dispatch;

import app.compose.util.TarotScreensKt;

import app.format.ToastUtils;

import e10.Continuation;

import f10.CoroutineSingletons;

import g10.SuspendLambda;

import n10.Function2;

import x10.CoroutineScope;

import z00.Unit;

/**
 * Coroutine body that shows the stored text as a success toast once and then completes.
 */
public final class AltStringActionJob extends SuspendLambda implements Function2 {
   public final String text;

   public AltStringActionJob(String text, Continuation continuation) {
      super(2, continuation);
      this.text = text;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new AltStringActionJob(this.text, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((AltStringActionJob)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown here, so no toast is shown in that case.
      TarotScreensKt.throwOnFailure(result);
      ToastUtils toastUtils = ToastUtils.INSTANCE;
      ToastUtils.showSuccessToast(this.text);
      return Unit.INSTANCE;
   }
}
