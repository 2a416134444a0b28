/*
 * Coroutine body that opens the check-in dialog from a Context. It looks up the AppCompatActivity
 * behind the Context and passes it, with the fixed argument 2, to
 * CheckInComposables2.showCheckInDialog. create copies the context into each new instance, invoke
 * creates and starts one with Unit, and the single step never suspends.
 */
package app.earnings;

import android.content.Context;

import app.checkin.CheckInComposables2;
import kotlin.ResultKt;
import app.dispatch.ActivityUtilsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ContextJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;

   public ContextJob(Context context, Continuation continuation) {
      super(2, continuation);
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ContextJob(this.context, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ContextJob)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // Each launch opens the dialog again; nothing here checks whether one is already showing.
      CheckInComposables2.showCheckInDialog(ActivityUtilsKt.findAppCompatActivity(this.context), 2);
      return Unit.INSTANCE;
   }
}
