/*
 * Suspend lambda that, when run, reads the captured state through ActivityLauncher.readState and
 * passes the value to the optional result callback.
 */
package app.live2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.core.ActivityLauncher;

import kotlin.ResultKt;

public final class ResultCallbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState $state;
   /**
    * May be null; then the effect does nothing beyond checking for a failed resume.
    */
   public final Function1 $onResult;

   public ResultCallbackEffect(Function1 function1, MutableState mutableState, Continuation continuation2) {
      super(2, continuation2);
      this.$onResult = function1;
      this.$state = mutableState;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation2) {
      return new ResultCallbackEffect(this.$onResult, this.$state, continuation2);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // Each invoke makes a fresh instance for the given continuation, so one object can be
      // started many times.
      ResultCallbackEffect resultCallbackEffect = (ResultCallbackEffect) create((CoroutineScope) obj, (Continuation) obj2);
      Unit unit = Unit.INSTANCE;
      resultCallbackEffect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      Function1 function1 = this.$onResult;
      if (function1 != null) {
         // The state is read when the effect runs, not when it was created, so the callback sees
         // the latest value.
         function1.invoke(ActivityLauncher.readState(this.$state));
      }
      return Unit.INSTANCE;
   }
}
