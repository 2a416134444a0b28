/*
 * A suspend lambda that takes an int and, each time it runs, launches a new coroutine in the
 * captured scope to run loadDataCoroutine. That call gets the captured view model, order id,
 * participant map and two Compose states. invoke builds a fresh copy for each call, and it returns
 * Unit as soon as the launch is made, without waiting for the load to finish.
 */
package app.alleria;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import app.mirelia.AlleriaViewModel;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


/**
 * Every copy that create makes passes on the same references, so all the loads it launches work on
 * the same map and the same two states.
 */
public final class AlleriaCollectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int I$0;
    public final CoroutineScope $wscope;
    public final AlleriaViewModel $repository;
    public final String $orderId;
    public final MutableState $userId$delegate;
    public final Map $participants;
    public final MutableState $claim$delegate;

    public AlleriaCollectLambda(CoroutineScope $wscope, AlleriaViewModel $repository, String $orderId, MutableState $userId$delegate, Map $participants, MutableState $claim$delegate, Continuation $completion) {
        // The arity is 2: the int argument plus the continuation.
        super(2, $completion);
        this.$wscope = $wscope;
        this.$repository = $repository;
        this.$orderId = $orderId;
        this.$userId$delegate = $userId$delegate;
        this.$participants = $participants;
        this.$claim$delegate = $claim$delegate;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AlleriaCollectLambda alleriaCollectLambda = new AlleriaCollectLambda(this.$wscope, this.$repository, this.$orderId, this.$userId$delegate, this.$participants, this.$claim$delegate, completion);
        // The argument must be a Number, or the cast throws before any coroutine exists.
        alleriaCollectLambda.I$0 = ((Number) value).intValue();
        return alleriaCollectLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int intValue = ((Number) p1).intValue();
        // Each call is bound to its own continuation through a new instance, so calls running at
        // the same time do not share fields.
        return ((AlleriaCollectLambda) create(Integer.valueOf(intValue), (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown here; the body never suspends, so it runs once
        // from start to end.
        ResultKt.throwOnFailure($result);
        // An empty context and the default start mean the child takes the scope's context and is
        // scheduled at once, as a job separate from this lambda.
        kotlinx.coroutines.BuildersKt.launch(this.$wscope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, completion) -> LoadDataCoroutineKt.loadDataCoroutine(scope, this.$repository, this.$orderId, this.$userId$delegate, this.$participants, this.$claim$delegate, completion));
        return Unit.INSTANCE;
    }
}
