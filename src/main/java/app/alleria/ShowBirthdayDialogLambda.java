/*
 * A suspend lambda that opens a date picker over the activity found from the captured context. The
 * picker starts from the birthday state's LocalDateTime and is titled with the birthday string. It
 * also gets the current time, and its result goes through an ActionCallback over a
 * BookingFieldSetter bound to the birthday and name states. The lambda shows the dialog and
 * returns at once. It differs from ShowBirthdayConfirmLambda in the dialog class, the extra time
 * argument and the setter mode.
 */
package app.alleria;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.booking.BookingFieldSetter;
import app.callback.ActionCallback;
import kotlin.ResultKt;
import app.dispatch.ActivityUtilsKt;
import app.ui.dialog.DatePickerDialog;

import com.dormeren.app.R;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.Modifier;

public final class ShowBirthdayDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final MutableState $birthdayState;
    public final MutableState $nameState;

    public ShowBirthdayDialogLambda(Context context, MutableState $birthdayState, MutableState $nameState, Continuation $completion) {
        super(2, $completion);
        this.$context = context;
        this.$birthdayState = $birthdayState;
        this.$nameState = $nameState;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The obj argument, the scope, is not kept; each run gets a new instance over the same
        // context and states.
        return new ShowBirthdayDialogLambda(this.$context, this.$birthdayState, this.$nameState, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object p1) {
        return ((ShowBirthdayDialogLambda) create((CoroutineScope) coroutineScope, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the activity is looked up.
        ResultKt.throwOnFailure($result);
        // The context must lead to an AppCompatActivity, because the result is used for getString
        // without a null check.
        Context activity = ActivityUtilsKt.findAppCompatActivity(this.$context);
        // CreateProfileScreens.fieldModifier (CreateProfileScreens.kt) left out (can't compile; README)
        // The current time is passed in seconds. BookingFieldSetter mode 1 writes the chosen date
        // back into the captured states, and the state must hold a LocalDateTime or the cast
        // fails.
        new DatePickerDialog(activity, (LocalDateTime) this.$birthdayState.getValue(), System.currentTimeMillis() / 1000, activity.getString(R.string.birthday), new ActionCallback(new BookingFieldSetter(this.$birthdayState, this.$nameState, 1), 28)).show();
        return Unit.INSTANCE;
    }
}
