/*
 * Holds the paused state of UserListViewModel.loadNextPage. invokeSuspend stores the result and
 * calls back into that method, passing only itself.
 */
package app.data.repo;

public final class SaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UserListViewModel L$0;
    public Object result;
    public int label;
    public final UserListViewModel this$0;

    public SaveContinuation(UserListViewModel this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Integer.MIN_VALUE sets bit 31 of label and leaves the other bits untouched.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadNextPage(this);
    }
}
