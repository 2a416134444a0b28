/*
 * Coroutine body that opens the date picker on the activity obtained from the stored Context,
 * seeded with the form view model's birthDateTime. It reports the pick through a
 * RegisterFieldUpdater in mode 2. It runs to the end in one invokeSuspend call with no suspension
 * point.
 */
package app.register.flow;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.ActivityUtilsKt;
import app.profile.ProfileFormViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ShowLoginDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ProfileFormViewModel viewModel;

    public ShowLoginDialogAction(Context context, ProfileFormViewModel profileFormViewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = profileFormViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh copy per start, bound to the given continuation; the CoroutineScope argument is
        // not kept.
        return new ShowLoginDialogAction(this.context, this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowLoginDialogAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the picker only opens on a normal start.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        // The picker is shown on an AppCompatActivity derived from the Context rather than on the
        // Context itself.
        AppCompatActivity appCompatActivity = ActivityUtilsKt.findAppCompatActivity(context);
        ProfileFormViewModel profileFormViewModel = this.viewModel;
        RegisterScreenKt.showDatePicker(appCompatActivity, profileFormViewModel.birthDateTime, new RegisterFieldUpdater(profileFormViewModel, 2));
        return Unit.INSTANCE;
    }
}
