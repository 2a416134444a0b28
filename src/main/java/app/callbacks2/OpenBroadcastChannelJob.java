/*
 * Coroutine body that reads the channel id from a SimpleBroadcast, builds an intent for it with
 * createGroupSessionIntent and starts that intent from the stored context. OpenGroupSessionJob has
 * the same body, so both jobs start the same intent for a given broadcast. create rebinds the
 * context and broadcast to a new completion, and invoke runs it synchronously.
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

public final class OpenBroadcastChannelJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final SimpleBroadcast broadcast;

    public OpenBroadcastChannelJob(Context context, SimpleBroadcast info, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.broadcast = info;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OpenBroadcastChannelJob(this.context, this.broadcast, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OpenBroadcastChannelJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String channel_id = this.broadcast.getChannelId();
        Context c = this.context;
        // startActivity is called on the context exactly as given. Any flag that a non-activity
        // context needs to start a screen must therefore come from the intent that
        // createGroupSessionIntent builds.
        c.startActivity(GroupSessionIntentsKt.createGroupSessionIntent(c, channel_id));
        return Unit.INSTANCE;
    }
}
