/*
 * Coroutine body that opens the date picker for the profile being edited. It resolves an
 * AppCompatActivity from the stored context and passes it, the view model's birthDateTime and a
 * ProfileValueSetter built with the view model and 3. The sibling jobs have the same shape: the
 * time picker uses 4 and the location picker uses 5. create copies the context and view model onto
 * a new completion, and invoke runs the copy at once, with no suspension.
 */
package app.callbacks2;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.ResultKt;
import app.dispatch.ActivityUtilsKt;
import app.profile.ProfileEditViewModel;
import app.register.flow.ProfileValueSetter;
import app.register.flow.RegisterScreenKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BalanceObserverJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ProfileEditViewModel viewModel;

    public BalanceObserverJob(Context context, ProfileEditViewModel vm, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.viewModel = vm;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BalanceObserverJob(this.context, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BalanceObserverJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // showDatePicker is given an AppCompatActivity resolved from the context, not the raw
        // context.
        AppCompatActivity appCompatActivity = ActivityUtilsKt.findAppCompatActivity(this.context);
        ProfileEditViewModel vm = this.viewModel;
        RegisterScreenKt.showDatePicker(appCompatActivity,
                  vm.birthDateTime, new ProfileValueSetter(vm, 3));
        return Unit.INSTANCE;
    }
}
