/*
 * Suspension record for ChallengeViewModel.loadChallengeModal with one saved view model slot, L$0.
 * Resuming stores the result, flags label and calls loadChallengeModal again with this object as
 * its continuation.
 */
package app.challenge2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaybackContinuation extends ContinuationImpl {
    public ChallengeViewModel L$0;
    public final ChallengeViewModel this$0;
    public Object result;
    public int label;

    public PlaybackContinuation(ChallengeViewModel challengeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = challengeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadChallengeModal(0L, this);
    }
}
