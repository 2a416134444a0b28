/*
 * Holds the paused state of a FriendshipViewModel.fetchRelationship call. The coroutine machinery
 * calls invokeSuspend on resume, and that hands control back to fetchRelationship with this object
 * as its continuation.
 */
package app.data.repo;

public final class ClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FriendshipViewModel L$0;
    public Object result;
    public int label;
    public final FriendshipViewModel this$0;

    public ClearContinuation(FriendshipViewModel this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets bit 31, so label turns negative while its low bits keep
        // their value.
        this.label |= Integer.MIN_VALUE;
        // On resume, fetchRelationship is called again with null, false and this object.
        return this.this$0.fetchRelationship(null, false, this);
    }
}
