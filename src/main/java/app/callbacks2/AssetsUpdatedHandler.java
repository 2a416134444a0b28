/*
 * Coroutine body that applies a balance update. It copies the credits, coins and stars carried by
 * an AssetsUpdatedEvent into UserSession, then asks the activity's healing repository to refresh.
 * create binds the same event and activity to a new completion, and invoke runs that copy straight
 * through invokeSuspend. The body never returns COROUTINE_SUSPENDED, so it finishes in one step.
 */
package app.callbacks2;

import com.dormeren.app.ui.home.MainActivity;
import com.dormeren.app.ui.payment.entity.AssetsUpdatedEvent;

import java.util.ArrayList;

import kotlin.ResultKt;
import app.profile.ui.UserSession;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AssetsUpdatedHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssetsUpdatedEvent event;
    public final MainActivity activity;

    /**
     * Arity 2 matches the Function2 pair (scope, continuation) that invoke casts and passes to
     * create.
     */
    public AssetsUpdatedHandler(AssetsUpdatedEvent event, MainActivity act, Continuation completion) {
        super(2, completion);
        this.event = event;
        this.activity = act;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new AssetsUpdatedHandler(this.event, this.activity, completion);
    }

    public final Object invoke(Object p1, Object p2) {
        return ((AssetsUpdatedHandler) ((Object) this.create((CoroutineScope) p1, (Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here, so no balance is
        // written.
        ResultKt.throwOnFailure(result);
        ArrayList list = UserSession.pendingItems;
        AssetsUpdatedEvent assets_event = this.event;
        UserSession.setCredits(assets_event.getCredits());
        UserSession.setCoins(assets_event.getCoins());
        UserSession.setStars(assets_event.getStars());
        int defaultTab = MainActivity.DEFAULT_TAB;
        // The refresh is requested only after all three balances have been set in UserSession.
        this.activity.getHealingRepository().refresh();
        return Unit.INSTANCE;
    }
}
