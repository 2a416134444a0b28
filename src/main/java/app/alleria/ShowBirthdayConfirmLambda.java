/*
 * A suspend lambda that opens a time picker over the activity found from the captured context. The
 * picker starts from the LocalDateTime in the birthday state and is labelled with the
 * time-of-birthday and confirm strings. Its result goes to an ActionCallback that wraps a
 * BookingFieldSetter built with 2 over the birthday and name states. The lambda shows the dialog
 * and returns Unit at once, so the states change only later, when the callback runs.
 */
package app.alleria;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.booking.BookingFieldSetter;
import app.callback.ActionCallback;
import kotlin.ResultKt;
import app.dispatch.ActivityUtilsKt;
import app.ui.dialog.LocalTimePickerDialog;

import com.dormeren.app.R;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.Modifier;

public final class ShowBirthdayConfirmLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final MutableState $birthdayState;
    public final MutableState $nameState;

    public ShowBirthdayConfirmLambda(Context context, MutableState $birthdayState, MutableState $nameState, Continuation $completion) {
        super(2, $completion);
        this.$context = context;
        this.$birthdayState = $birthdayState;
        this.$nameState = $nameState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is not kept; each run gets a new instance over the same context and
        // states.
        return new ShowBirthdayConfirmLambda(this.$context, this.$birthdayState, this.$nameState, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object p1) {
        return ((ShowBirthdayConfirmLambda) create((CoroutineScope) coroutineScope, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before any UI work starts.
        ResultKt.throwOnFailure($result);
        // The context must lead to an AppCompatActivity, because the result is used for getString
        // below without a null check.
        Context activity = ActivityUtilsKt.findAppCompatActivity(this.$context);
        // The birthday state must hold a LocalDateTime or the cast throws; the ActionCallback is
        // cast to Function1 so the dialog receives it as a one-argument callback.
        new LocalTimePickerDialog(activity, (LocalDateTime) this.$birthdayState.getValue(), activity.getString(R.string.time_of_birthday), activity.getString(R.string.confirm), (kotlin.jvm.functions.Function1) new ActionCallback(new BookingFieldSetter(this.$birthdayState, this.$nameState, 2), 26)).show();
        return Unit.INSTANCE;
    }
}
