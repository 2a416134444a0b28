/*
 * Asks the billing view model to refresh its VIP product for one captured string, from a coroutine
 * body. create rebuilds the lambda with the same string and view model for a new continuation, and
 * invoke runs it once. The body calls refreshVipProduct directly and returns Unit without
 * suspending.
 */
package app.billing.ui;

import app.billing2.BillingViewModel;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class SaveStringCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BillingViewModel repository;
    public final String value;

    /**
     * The parameter order (completion, value, repository) differs from the field order, and create
     * passes its arguments in this order.
     */
    public SaveStringCoroutine(Continuation completion, String value, BillingViewModel repository) {
        super(2, completion);
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        BillingViewModel repo = repository;
        return new SaveStringCoroutine(completion, value, repo);
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        SaveStringCoroutine instance = (SaveStringCoroutine) create((CoroutineScope) object, (Continuation) object1);
        Unit result = Unit.INSTANCE;
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows a failed Result, so refreshVipProduct runs only on a successful resume.
        ResultKt.throwOnFailure(obj);

        String value = this.value;
        // The captured string is passed exactly as stored, null included.
        repository.refreshVipProduct(value);

        return Unit.INSTANCE;
    }
}
