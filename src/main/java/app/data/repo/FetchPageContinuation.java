/*
 * Holds the paused state of a UserListViewModel.removeBlacklist call, including an HttpResult
 * field next to the resume result and step label. invokeSuspend re-enters that method when
 * resumed.
 */
package app.data.repo;

import com.helper.base.network.HttpResult;

public final class FetchPageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UserListViewModel L$0;
    public Object L$1;
    public HttpResult L$2;
    public Object result;
    public int label;
    public final UserListViewModel this$0;

    public FetchPageContinuation(UserListViewModel this$0, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting bit 31 makes label negative and leaves its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null, and this object is the continuation.
        return this.this$0.removeBlacklist(null, this);
    }
}
