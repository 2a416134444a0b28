/*
 * Coroutine body that opens the date picker on the activity obtained from the stored Context,
 * starting from the profile-edit view model's birthDateTime. A ProfileValueSetter in mode 0 serves
 * as the callback. The sibling actions use mode 1 for the time picker and mode 2 for the location
 * picker on the same view model.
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

public final class ShowPrimaryDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ProfileEditViewModel viewModel;

    public ShowPrimaryDialogAction(Context context, ProfileEditViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Fresh copy bound to the new continuation; only the Context and view model are carried
        // over.
        return new ShowPrimaryDialogAction(this.context, this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowPrimaryDialogAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any UI is touched.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        AppCompatActivity appCompatActivity = ActivityUtilsKt.findAppCompatActivity(context);
        ProfileEditViewModel profileEditViewModel = this.viewModel;
        RegisterScreenKt.showDatePicker(appCompatActivity, profileEditViewModel.birthDateTime, new ProfileValueSetter(profileEditViewModel, 0));
        return Unit.INSTANCE;
    }
}
