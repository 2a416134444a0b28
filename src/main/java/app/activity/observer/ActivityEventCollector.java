package app.activity.observer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import e10.f_2;

import g10.i_2;

import n10.n_2;

import x10.c0_2;

import z00.t;

/**
 * Coroutine step run for each emitted int; it launches a view-model loader in the activity's
 * lifecycle scope.
 */
public final class ActivityEventCollector extends i_2 implements n_2 {
    public int emittedValue;
    public final AppCompatActivity activity;

    public ActivityEventCollector(AppCompatActivity appCompatActivity, f_2 continuation) {
        super(2, continuation);
        this.activity = appCompatActivity;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        ActivityEventCollector activityEventCollector = new ActivityEventCollector(this.activity, continuation);
        // The emitted value is copied into the new instance because invokeSuspend reads it from
        // the field, not from its argument.
        activityEventCollector.emittedValue = ((Number) obj).intValue();
        return activityEventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int value = ((Number) obj).intValue();
        f_2 continuation = (f_2) obj2;
        ActivityEventCollector activityEventCollector = (ActivityEventCollector) create(Integer.valueOf(value), continuation);
        t unit = t.a;
        // Runs the body directly and returns unit; the body never suspends, so no suspension
        // result is passed back.
        activityEventCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f10.a_2 suspended = f10.a_2.COROUTINE_SUSPENDED;
        w2.a_2.k(obj);
        int value = this.emittedValue;
        AppCompatActivity appCompatActivity = this.activity;
        // Launched in the lifecycle scope, so loading is tied to the activity's lifecycle rather
        // than to this collector.
        c0_2.x(LifecycleOwnerKt.getLifecycleScope(appCompatActivity), null, null, new ActivityViewModelLoader(appCompatActivity, value, null), 3);
        return t.a;
    }
}
