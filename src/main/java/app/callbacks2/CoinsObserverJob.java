/*
 * Coroutine body that opens the location picker for profile editing. It resolves an
 * AppCompatActivity from the stored context and sends the chosen value to a ProfileValueSetter
 * built with the view model and 5. Unlike the date and time jobs, it passes no birthDateTime or
 * other current value from the view model. create rebinds the context and view model to a new
 * completion, and invoke runs that copy synchronously.
 */
package app.callbacks2;

import android.content.Context;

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

public final class CoinsObserverJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ProfileEditViewModel viewModel;

    public CoinsObserverJob(Context context, ProfileEditViewModel vm, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.viewModel = vm;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CoinsObserverJob(this.context, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CoinsObserverJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before any picker is shown.
        ResultKt.throwOnFailure(result);

        RegisterScreenKt.showLocationPicker(
                  ActivityUtilsKt.findAppCompatActivity(this.context),
                  new ProfileValueSetter(viewModel, 5));
        return Unit.INSTANCE;
    }
}
