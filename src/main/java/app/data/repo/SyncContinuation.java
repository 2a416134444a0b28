/*
 * Holds the paused state of FriendshipViewModel.updateBlacklist, with two boolean fields and two
 * references next to result and label. invokeSuspend re-enters updateBlacklist.
 */
package app.data.repo;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FriendshipViewModel L$0;
    public Object L$1;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;
    public final FriendshipViewModel this$0;

    public SyncContinuation(FriendshipViewModel this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Bit 31 is set, so label is negative while its low bits stay the same.
        this.label |= Integer.MIN_VALUE;
        // On resume, null and two false flags are passed, followed by this object.
        return this.this$0.updateBlacklist(null, false, false, this);
    }
}
