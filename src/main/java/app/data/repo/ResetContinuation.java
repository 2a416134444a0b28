/*
 * Holds the paused state of FriendshipViewModel.queryByGuid, with only the resume result and a
 * step label. Resuming calls queryByGuid again.
 */
package app.data.repo;

public final class ResetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FriendshipViewModel this$0;

    public ResetContinuation(FriendshipViewModel this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting bit 31 leaves the low bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null, and this object goes in as the continuation.
        return this.this$0.queryByGuid(null, this);
    }
}
