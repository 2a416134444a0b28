/*
 * Coroutine body that applies a credits change to the session. It records the event's earning
 * credits on the current user and in a LiveData, sets the plain credit balance, then asks the
 * activity's healing repository to refresh. create rebinds the event and activity to a new
 * completion, and invoke runs the body at once without suspending.
 */
package app.callbacks2;

import com.dormeren.app.ui.home.MainActivity;
import com.dormeren.app.ui.payment.entity.CreditsChangedEvent;
import com.dormeren.app.ui.profile.entity.ProfileUser;

import java.util.ArrayList;

import kotlin.ResultKt;
import app.profile.ui.UserSession;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CreditsChangedHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CreditsChangedEvent event;
    public final MainActivity activity;

    public CreditsChangedHandler(CreditsChangedEvent event, MainActivity act, Continuation completion) {
        super(2, completion);
        this.event = event;
        this.activity = act;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new CreditsChangedHandler(this.event, this.activity, completion);
    }

    public final Object invoke(Object p1, Object p2) {
        return ((CreditsChangedHandler) ((Object) this.create((CoroutineScope) p1, (Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ArrayList list = UserSession.pendingItems;
        CreditsChangedEvent credits_event = this.event;
        double earningCredits = credits_event.getEarningCredits();
        ProfileUser user = UserSession.getCurrentUser();
        // When getCurrentUser returns null, only the user update is skipped. For example,
        // earningCredits 12.5 still reaches earningCreditsLiveData below.
        if (user != null) {
            user.setEarningCredits(earningCredits);
        }
        // postValue delivers the value on the main thread, so this works from whatever thread the
        // coroutine runs on.
        UserSession.earningCreditsLiveData.postValue(earningCredits);

        // The credit balance is set after the earning values, and the refresh comes last.
        UserSession.setCredits(credits_event.getCredits());
        int defaultTab = MainActivity.DEFAULT_TAB;
        activity.getHealingRepository().refresh();
        return Unit.INSTANCE;
    }
}
