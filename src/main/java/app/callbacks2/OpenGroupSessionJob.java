/*
 * Coroutine body that starts an intent from createGroupSessionIntent for the channel of a
 * SimpleBroadcast, using the stored context. Its body matches OpenBroadcastChannelJob line for
 * line. create copies the context and broadcast onto a new completion, and invoke runs the copy at
 * once without suspending.
 */
package app.callbacks2;

import android.content.Context;

import com.dormeren.app.ui.live.entity.SimpleBroadcast;
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity;

import kotlin.ResultKt;
import app.swipe.GroupSessionIntentsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenGroupSessionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final SimpleBroadcast broadcast;

    public OpenGroupSessionJob(Context context, SimpleBroadcast info, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.broadcast = info;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OpenGroupSessionJob(this.context, this.broadcast, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OpenGroupSessionJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The id is handed to createGroupSessionIntent without any check here.
        String channel_id = this.broadcast.getChannelId();
        Context c = this.context;
        c.startActivity(GroupSessionIntentsKt.createGroupSessionIntent(c, channel_id));
        return Unit.INSTANCE;
    }
}
