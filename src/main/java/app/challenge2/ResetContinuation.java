/*
 * Suspension record for ChallengeViewModel.loadChallengeMedals. invokeSuspend captures the resumed
 * value in result, sets the flag on label and calls loadChallengeMedals with this continuation.
 * L$0 holds a view model reference across the suspension.
 */
package app.challenge2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public ChallengeViewModel L$0;
    public final ChallengeViewModel this$0;
    public Object result;
    public int label;

    public ResetContinuation(ChallengeViewModel challengeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = challengeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadChallengeMedals(this);
    }
}
