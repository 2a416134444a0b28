/*
 * Suspension state for PostsViewModel.fetchPosts, holding a cached view model and the last result.
 * Resuming sets the sign bit of stateBits and calls fetchPosts again with this continuation.
 */
package app.elrotro;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPagesContinuation extends ContinuationImpl {
    public PostsViewModel cachedState;
    public Object result;
    public int stateBits;
    public final PostsViewModel owner;

    public LoadPagesContinuation(PostsViewModel postsViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = postsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetchPosts(this);
    }
}
