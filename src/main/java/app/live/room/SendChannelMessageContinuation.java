/*
 * Continuation for a suspended LiveRoomViewModel.sendChannelMessage call; its fields keep the
 * receiver, the resumed result and the step label across the suspension.
 */
package app.live.room;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendChannelMessageContinuation extends ContinuationImpl {
    public LiveRoomViewModel owner;
    public Object result;
    public int label;
    public final LiveRoomViewModel source;

    public SendChannelMessageContinuation(LiveRoomViewModel source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    /**
     * Runs on resumption: it records the outcome, sets the top bit of label and re-enters
     * sendChannelMessage with a null argument and this continuation.
     */
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return source.sendChannelMessage(null, this);
    }
}
