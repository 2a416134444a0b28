package app.dispatch;

import androidx.lifecycle.Lifecycle;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * Coroutine body that calls onResumed only if the captured lifecycle State reads RESUMED at the
 * moment the job runs. The state is read once and not observed afterwards, so a call made while
 * the screen is paused or stopped is dropped rather than delayed until resume. create copies both
 * captured values into a new instance; invoke creates it and runs it with Unit.
 */
public final class ResumedStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0 onResumed;
   public final State state;

   public ResumedStateJob(Function0 onResumed, State state, Continuation continuation) {
      super(2, continuation);
      this.onResumed = onResumed;
      this.state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ResumedStateJob(this.onResumed, this.state, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ResumedStateJob)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      CoroutineScope dispatcher = ActivityUtilsKt.getMainScope();
      // Only fire the callback while the lifecycle is resumed.
      if(this.state.getValue() == Lifecycle.State.RESUMED) {
         // The callback runs on whatever thread resumed this coroutine; the job itself switches to
         // no other thread.
         this.onResumed.invoke();
      }

      return Unit.INSTANCE;
   }
}
