/*
 * Continuation for a suspended LiveRoomViewModel.inviteToLive call; its fields keep the receiver,
 * the resumed result and the step label across the suspension.
 */
package app.live.room;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InviteToLiveContinuation extends ContinuationImpl {
    public LiveRoomViewModel owner;
    public Object result;
    public int label;
    public final LiveRoomViewModel source;

    public InviteToLiveContinuation(LiveRoomViewModel source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    /**
     * Runs on resumption: it records the outcome, sets the top bit of label and re-enters
     * inviteToLive with a null argument and this continuation.
     */
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return source.inviteToLive(null, this);
    }
}
