package app.live.room;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestLiveInfoFromSourceContinuation extends ContinuationImpl {
    public LiveRoomViewModel owner;
    public String key;
    public Object result;
    public int label;
    public final LiveRoomViewModel room;

    /**
     * Resumption state for requestLiveInfoFromSource.
     */
    public RequestLiveInfoFromSourceContinuation(LiveRoomViewModel room, ContinuationImpl continuation) {
        super(continuation);
        this.room = room;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the sign bit so the call resumes from its label. The null arguments are not used on
        // resume.
        label |= Integer.MIN_VALUE;
        return LiveRoomViewModel.requestLiveInfoFromSource(room, null, null, this);
    }
}
