/*
 * A suspend lambda with no argument besides its continuation. When run, it launches a new
 * coroutine in the captured scope, and that coroutine runs a ConditionalRunJob built from the
 * HealerSession and the error callback. It returns Unit at once without waiting, so the job's
 * result is never seen here.
 */
package app.feature.compose;

import kotlin.ResultKt;
import healersession.HealerSession;
import app.ui.callbacks.ZeroArgLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;


public final class BindLuckyWheelLambda extends SuspendLambda implements Function1<Object, Object> {
    public final CoroutineScope $scope;
    public final HealerSession $repository;
    public final ZeroArgLambda $onError;

    public BindLuckyWheelLambda(CoroutineScope $scope, HealerSession $repository, ZeroArgLambda $onError, Continuation $completion) {
        // The arity is 1: only the continuation, which is why create takes a single Continuation.
        super(1, $completion);
        this.$scope = $scope;
        this.$repository = $repository;
        this.$onError = $onError;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new BindLuckyWheelLambda(this.$scope, this.$repository, this.$onError, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((BindLuckyWheelLambda) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // An empty context and the default start mean the job takes the scope's context and is
        // scheduled at once; each run builds and launches a fresh ConditionalRunJob.
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new ConditionalRunJob(this.$repository, this.$onError).run(cont));
        return Unit.INSTANCE;
    }
}
