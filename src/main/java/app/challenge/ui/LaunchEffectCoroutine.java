/*
 * Coroutine body that always starts a ChallengeDayItemsLoader on the captured UI scope, passing it
 * the view model, challenge id, image model state and activity list. create copies those captured
 * values into a new instance tied to a fresh continuation, and invoke runs that copy with Unit.
 * The body never suspends, so it completes as soon as the loader is launched.
 */
package app.challenge.ui;

import app.broadcast.BroadcastList;
import app.challenge2.ChallengeViewModel;
import app.compose.runtime.MutableState;
import kotlin.ResultKt;
import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.internal.CoroutineScopeWrapper;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.jvm.SuspendLambda;
import app.coroutines.scope.CoroutineLauncher;
import app.coroutines.scope.CoroutineScope;
import app.functions.Function2;

public final class LaunchEffectCoroutine extends SuspendLambda implements Function2 {
    public final BroadcastList $activity;
    public final ChallengeViewModel $challengeViewModel;
    public final int $challengeId;
    public final MutableState $imageModel;
    public final CoroutineScopeWrapper $uiCoroutineScope;

    public LaunchEffectCoroutine(CoroutineScopeWrapper coroutineScopeWrapper, ChallengeViewModel challengeViewModel, int i, MutableState mutableState, BroadcastList broadcastList, Continuation challengeKt$ChallengeDynamicGroup$3$1) {
        // Arity 2 matches the Function2 shape: a CoroutineScope argument plus the continuation.
        super(2, challengeKt$ChallengeDynamicGroup$3$1);
        this.$uiCoroutineScope = coroutineScopeWrapper;
        this.$challengeViewModel = challengeViewModel;
        this.$challengeId = i;
        this.$imageModel = mutableState;
        this.$activity = broadcastList;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new LaunchEffectCoroutine(this.$uiCoroutineScope, this.$challengeViewModel, this.$challengeId, this.$imageModel, this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((LaunchEffectCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume result is rethrown before any work.
        ResultKt.throwOnFailure(object);
        ChallengeDayItemsLoader challengeDayItemsLoader = new ChallengeDayItemsLoader(this.$challengeViewModel, this.$challengeId, this.$imageModel, this.$activity, null);
        // Mask 3 leaves the context and start arguments at their defaults. The loader belongs to
        // uiCoroutineScope, so cancelling this coroutine afterwards does not reach it.
        CoroutineLauncher.launch$default(this.$uiCoroutineScope, null, null, challengeDayItemsLoader, 3);
        return Unit.INSTANCE;
    }
}
