/*
 * Coroutine body that reacts to a new coupon. It takes the message from the NewCouponEvent, shows
 * it through MainActivity.showCouponMessage on the stored activity, then refreshes the activity's
 * healing repository. create rebinds the activity and event to a new completion, and invoke runs
 * that copy through invokeSuspend with Unit. The body never returns COROUTINE_SUSPENDED, so the
 * handler completes in one call.
 */
package app.callbacks2;

import com.dormeren.app.feat.coupon.NewCouponEvent;
import com.dormeren.app.ui.home.MainActivity;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NewCouponHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final NewCouponEvent event;

    public NewCouponHandler(MainActivity activity, NewCouponEvent newCouponEvent, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.event = newCouponEvent;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new NewCouponHandler(this.activity, this.event, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((NewCouponHandler) ((Object) create((CoroutineScope) p1, (Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume result is rethrown here, before the message is shown or the
        // refresh is requested.
        ResultKt.throwOnFailure(obj);
        NewCouponEvent eventVar = this.event;
        String msg = eventVar.getMsg();
        MainActivity mainActivity = this.activity;
        MainActivity.showCouponMessage(mainActivity, msg);
        mainActivity.getHealingRepository().refresh();
        return Unit.INSTANCE;
    }
}
