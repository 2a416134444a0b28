/*
 * Coroutine body that opens the time picker for profile editing. It resolves an AppCompatActivity
 * from the stored context and passes it, the view model's birthDateTime and a ProfileValueSetter
 * built with the view model and 4. create copies the context and view model onto a new completion,
 * and invoke runs the copy immediately. Nothing suspends, so the picker is requested within that
 * one call.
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

public final class ProfileObserverJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ProfileEditViewModel viewModel;

    public ProfileObserverJob(Context context, ProfileEditViewModel vm, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.viewModel = vm;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProfileObserverJob(this.context, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProfileObserverJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        AppCompatActivity appCompatActivity = ActivityUtilsKt.findAppCompatActivity(this.context);
        ProfileEditViewModel vm = this.viewModel;
        // The date job passes the same birthDateTime field, so the date and time pickers share one
        // value from the view model.
        RegisterScreenKt.showTimePicker(appCompatActivity,
                  vm.birthDateTime, new ProfileValueSetter(vm, 4));
        return Unit.INSTANCE;
    }
}
