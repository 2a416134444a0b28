/*
 * Suspension state for LiveListViewModel.loadList. The fetcher, filter, refresh flag and last
 * result are held between resumptions. On resume it marks stateBits with its sign bit and
 * re-enters loadList, passing null, null, false, null and itself.
 */
package app.elrotro;

import app.live3.LiveTypeBase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public LiveListViewModel fetcher;
    public LiveTypeBase filter;
    public boolean refresh;
    public Object result;
    public int stateBits;
    public final LiveListViewModel owner;

    public LoadContinuation(LiveListViewModel liveListViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = liveListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadList(null, null, false, null, this);
    }
}
