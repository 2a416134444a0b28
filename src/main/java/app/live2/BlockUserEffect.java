/*
 * Suspend lambda that, when run, starts a separate coroutine in the captured scope to load a user
 * through LoadUserCoroutineKt.loadUser with the captured view model, user id and state. invoke
 * makes a fresh copy bound to the given continuation and runs its body once; the body returns
 * right after launch, so it never waits for the load.
 */
package app.live2;

import androidx.compose.runtime.MutableState;

import app.data.repo.FriendshipViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;


public final class BlockUserEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FriendshipViewModel $navigator;
   public final CoroutineScope $scope;
   public final MutableState $state;
   public final String $userId;

   public BlockUserEffect(CoroutineScope coroutineScope, FriendshipViewModel friendshipViewModel, String str, MutableState mutableState, Continuation continuation2) {
      super(2, continuation2);
      this.$scope = coroutineScope;
      this.$navigator = friendshipViewModel;
      this.$userId = str;
      this.$state = mutableState;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation2) {
      String str = this.$userId;
      MutableState mutableState = this.$state;
      return new BlockUserEffect(this.$scope, this.$navigator, str, mutableState, continuation2);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // The casts require a CoroutineScope and a Continuation; other types throw
      // ClassCastException.
      BlockUserEffect blockUserEffect = (BlockUserEffect) create((CoroutineScope) obj, (Continuation) obj2);
      Unit unit = Unit.INSTANCE;
      blockUserEffect.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if resumed with a failure, before anything is launched.
      ResultKt.throwOnFailure(obj);
      CoroutineScope coroutineScope = this.$scope;
      Function2<CoroutineScope, Continuation<? super Unit>, Object> loadUserCoroutine = (scope, completion) -> LoadUserCoroutineKt.loadUser(this.$navigator, this.$userId, this.$state, completion);
      // An empty context and default start mean the job takes the scope's context and is scheduled
      // right away.
      kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loadUserCoroutine);
      return Unit.INSTANCE;
   }
}
