/*
 * Coroutine body that shows a ResultDialog for an already parsed LuckyWheelResult on a
 * LuckyWheelActivity. It does no parsing and no null check, passing $result to ResultDialog as
 * given. create builds a fresh copy with the same activity and result for each continuation, and
 * invoke runs create and then invokeSuspend, which returns Unit without suspending.
 */
package app.ui.callbacks;

import com.dormeren.app.feat.luckyWheel.LuckyWheelActivity;
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowWheelResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LuckyWheelActivity $activity;
    public final LuckyWheelResult $result;

    public ShowWheelResultCoroutine(LuckyWheelActivity luckyWheelActivity, LuckyWheelResult luckyWheelResult, Continuation continuation2) {
        super(2, continuation2);
        this.$activity = luckyWheelActivity;
        this.$result = luckyWheelResult;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new ShowWheelResultCoroutine(this.$activity, this.$result, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((ShowWheelResultCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so no dialog is shown in that case.
        ResultKt.throwOnFailure(result);
        new ResultDialog(this.$activity, this.$result).show();
        return Unit.INSTANCE;
    }
}
