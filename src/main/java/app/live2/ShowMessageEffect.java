/*
 * Suspend lambda that opens a public profile: it calls Navigator.INSTANCE.openPublicProfile with
 * the captured context, the captured string and false.
 */
package app.live2;

import android.content.Context;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.media2.Navigator;

import kotlin.ResultKt;

public final class ShowMessageEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context $context;
   /**
    * Passed as the second argument of openPublicProfile, so it must be whatever that method
    * expects there.
    */
   public final String $message;

   public ShowMessageEffect(Context context, String str, Continuation continuation2) {
      super(2, continuation2);
      this.$context = context;
      this.$message = str;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation2) {
      return new ShowMessageEffect(this.$context, this.$message, continuation2);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      ShowMessageEffect showMessageEffect = (ShowMessageEffect) create((CoroutineScope) obj, (Continuation) obj2);
      Unit unit = Unit.INSTANCE;
      showMessageEffect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      // Runs directly in the coroutine that invokes this lambda, with no launch, so it happens
      // before invoke returns.
      Navigator.INSTANCE.openPublicProfile(this.$context, this.$message, false);
      return Unit.INSTANCE;
   }
}
