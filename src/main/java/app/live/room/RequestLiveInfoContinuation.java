package app.live.room;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestLiveInfoContinuation extends ContinuationImpl {
    public LiveRoomViewModel owner;
    public String key;
    public Object result;
    public int label;
    public final LiveRoomViewModel room;

    /**
     * Resumption state for requestLiveInfo. The key is stored here across suspension.
     */
    public RequestLiveInfoContinuation(LiveRoomViewModel room, ContinuationImpl continuation) {
        super(continuation);
        this.room = room;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the sign bit so requestLiveInfo resumes from its label. The null key is not used on
        // resume.
        label |= Integer.MIN_VALUE;
        return LiveRoomViewModel.requestLiveInfo(room, null, this);
    }
}
