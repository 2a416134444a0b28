/*
 * Coroutine block that takes an int and launches an ActivityViewModelLoader for that value in the
 * activity's lifecycle scope. invoke builds a fresh instance through create, which copies the int
 * from the Number argument into emittedValue. It then runs invokeSuspend once with Unit. The block
 * itself never suspends; it only starts the loader job and returns.
 */
package app.activity.observer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class ActivityEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. An instance made with the constructor alone keeps 0, and invokeSuspend
     * would pass 0 to the loader.
     */
    public int emittedValue;
    public final AppCompatActivity activity;

    public ActivityEventCollector(AppCompatActivity appCompatActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = appCompatActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActivityEventCollector activityEventCollector = new ActivityEventCollector(this.activity, continuation);
        activityEventCollector.emittedValue = ((Number) obj).intValue();
        return activityEventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Example: an Integer 7 becomes value 7, is boxed again for create, and ends up as
        // emittedValue 7 on the new instance.
        int value = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        ActivityEventCollector activityEventCollector = (ActivityEventCollector) create(Integer.valueOf(value), continuation);
        Unit unit = Unit.INSTANCE;
        activityEventCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int value = this.emittedValue;
        AppCompatActivity appCompatActivity = this.activity;
        // The launched job is not awaited, so Unit comes back right after scheduling. The
        // lifecycle scope cancels the job if the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(appCompatActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityViewModelLoader(appCompatActivity, value, null));
        return Unit.INSTANCE;
    }
}
