/*
 * Coroutine body that takes a Healer's guid and passes it, with the stored context, to
 * Navigator.openPublicProfile. create rebinds the context and healer to a new completion, and
 * invoke runs that copy straight through invokeSuspend. No suspension point exists, so navigation
 * is requested within that single call.
 */
package app.callbacks2;

import android.content.Context;

import com.dormeren.app.ui.healer.entity.Healer;

import java.util.ArrayList;

import kotlin.ResultKt;
import app.media2.Navigator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendHealerRequestJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Healer healer;

    public SendHealerRequestJob(Context context, Healer healer, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.healer = healer;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new SendHealerRequestJob(this.context, this.healer, completion);
    }

    public final Object invoke(Object p1, Object p2) {
        return ((SendHealerRequestJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure carried by the resume result is rethrown before navigation is requested.
        ResultKt.throwOnFailure(result);
        ArrayList list = Navigator.urlCheckers;
        String guid = this.healer.getGuid();
        // false is isReplace's default in Navigator.openPublicProfile.
        Navigator.openPublicProfile(this.context, guid, false);
        return Unit.INSTANCE;
    }
}
