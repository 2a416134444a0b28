/*
 * Coroutine body that clears the loading flag of a DownloadViewModel by setting it to false. It
 * follows the same create, invoke and invokeSuspend path as the other jobs here, finishes in one
 * step with no suspension point, and returns Unit.
 */
package app.dispatch;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ResetFlagJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadViewModel target;

   public ResetFlagJob(DownloadViewModel target, Continuation continuation) {
      super(2, continuation);
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ResetFlagJob(this.target, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ResetFlagJob)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Boolean value = Boolean.FALSE;
      // Runs only after the failure check above, so a failed resume leaves the flag untouched.
      this.target.setLoading(value);
      return Unit.INSTANCE;
   }
}
