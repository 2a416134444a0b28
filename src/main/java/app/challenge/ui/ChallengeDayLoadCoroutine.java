/*
 * Coroutine body that starts a ChallengeDetailsLoader on the captured UI scope when the day item
 * or its details state is absent, then returns at once. It captures the view model, page, day id
 * and two MutableState holders. create copies all of them into a fresh instance, and invoke runs
 * that copy, so each launch works on its own continuation. The body never suspends; any loading
 * happens in the launched child.
 */
package app.challenge.ui;

import com.dormeren.app.feat.challenge.entity.ChallengeDayItem;
import com.dormeren.app.feat.challenge.entity.ChallengeTypeDetails;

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

public final class ChallengeDayLoadCoroutine extends SuspendLambda implements Function2 {
    public final ChallengeViewModel $challengeViewModel;
    public final MutableState $challengeDetails;
    public final String $currentDayId;
    public final ChallengeDayItem $item;
    public final int $page;
    public final MutableState $setPendingBeginRequest;
    public final CoroutineScopeWrapper $uiCoroutineScope;

    public ChallengeDayLoadCoroutine(ChallengeDayItem challengeDayItem, CoroutineScopeWrapper coroutineScopeWrapper, MutableState mutableState, ChallengeViewModel challengeViewModel, int i, MutableState mutableState2, String str, Continuation challengeKt$ChallengeDynamicGroup$1) {
        super(2, challengeKt$ChallengeDynamicGroup$1);
        this.$item = challengeDayItem;
        this.$uiCoroutineScope = coroutineScopeWrapper;
        this.$challengeDetails = mutableState;
        this.$challengeViewModel = challengeViewModel;
        this.$page = i;
        this.$setPendingBeginRequest = mutableState2;
        this.$currentDayId = str;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ChallengeDayLoadCoroutine(this.$item, this.$uiCoroutineScope, this.$challengeDetails, this.$challengeViewModel, this.$page, this.$setPendingBeginRequest, this.$currentDayId, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Builds a fresh copy bound to the given continuation and runs it with Unit as the
        // starting result.
        return ((ChallengeDayLoadCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume result carries a failure; otherwise it holds Unit and is ignored.
        ResultKt.throwOnFailure(object);
        // Load the details only when the day item or its details are not available yet
        if (this.$item == null || (ChallengeTypeDetails) this.$challengeDetails.getValue() == null) {
            ChallengeDetailsLoader loader = new ChallengeDetailsLoader(this.$challengeViewModel, this.$page, this.$challengeDetails, this.$setPendingBeginRequest, this.$currentDayId, null);
            // Mask 3 leaves the context and start arguments at their defaults. The loader's parent
            // is uiCoroutineScope, not this coroutine, so it outlives this body.
            CoroutineLauncher.launch$default(this.$uiCoroutineScope, null, null, loader, 3);
        }
        return Unit.INSTANCE;
    }
}
