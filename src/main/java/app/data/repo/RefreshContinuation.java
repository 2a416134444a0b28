/*
 * Holds the paused state of a UserListViewModel.loadPage call, with one int field and one
 * view-model reference. invokeSuspend re-enters loadPage on resume.
 */
package app.data.repo;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public UserListViewModel L$0;
    public Object result;
    public int label;
    public final UserListViewModel this$0;

    public RefreshContinuation(UserListViewModel this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Bit 31 is set, so label goes negative and its low bits are kept.
        this.label |= Integer.MIN_VALUE;
        // On resume, the page argument is the literal 0.
        return this.this$0.loadPage(0, this);
    }
}
