/*
 * Coroutine body that opens the location picker on the activity obtained from the stored Context.
 * It passes the picker a ProfileValueSetter in mode 2, bound to the profile-edit view model. It
 * has no suspension point, so one invokeSuspend call finishes it.
 */
package app.register.flow;

import android.content.Context;

import app.dispatch.ActivityUtilsKt;
import app.profile.ProfileEditViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ShowErrorDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ProfileEditViewModel viewModel;

    public ShowErrorDialogAction(Context context, ProfileEditViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowErrorDialogAction(this.context, this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowErrorDialogAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resume value before the picker is shown.
        ResultKt.throwOnFailure(obj);
        RegisterScreenKt.showLocationPicker(ActivityUtilsKt.findAppCompatActivity(this.context), new ProfileValueSetter(this.viewModel, 2));
        return Unit.INSTANCE;
    }
}
