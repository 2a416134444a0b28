/*
 * Coroutine body that opens the time picker, not the date picker, on the activity obtained from
 * the stored Context. It starts from the same birthDateTime the date action uses and reports
 * through a ProfileValueSetter in mode 1. It has no suspension point, so it completes in one call.
 */
package app.register.flow;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.ActivityUtilsKt;
import app.profile.ProfileEditViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ShowSecondaryDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ProfileEditViewModel viewModel;

    public ShowSecondaryDialogAction(Context context, ProfileEditViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Gives the runtime a new copy for each start; the scope argument is ignored.
        return new ShowSecondaryDialogAction(this.context, this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates the copy and runs its body at once with Unit as input.
        return ((ShowSecondaryDialogAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is rethrown here instead of opening the picker.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        AppCompatActivity appCompatActivity = ActivityUtilsKt.findAppCompatActivity(context);
        ProfileEditViewModel profileEditViewModel = this.viewModel;
        RegisterScreenKt.showTimePicker(appCompatActivity, profileEditViewModel.birthDateTime, new ProfileValueSetter(profileEditViewModel, 1));
        return Unit.INSTANCE;
    }
}
