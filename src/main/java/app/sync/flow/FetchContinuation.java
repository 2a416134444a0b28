/*
 * Suspension frame for BecomeHealerViewModel.fetch, holding the view model and a PeerState across
 * suspension; resuming calls fetch again with this frame.
 */
package app.sync.flow;

public final class FetchContinuation extends continuation.RequestContinuation {
    public int label;
    public Object result;
    public final BecomeHealerViewModel owner;

    public BecomeHealerViewModel host;
    public PeerState peer;

    public FetchContinuation(BecomeHealerViewModel owner, continuation.RequestContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks this frame as being resumed
        label |= Integer.MIN_VALUE;
        // The first argument is null; the saved state travels in this frame.
        return owner.fetch(null, this);
    }
}
