/*
 * Suspension record for ChallengeViewModel.areAllChallengesFinished, holding only result and
 * label. On resume, invokeSuspend saves the value it receives, sets the flag bit and re-enters
 * areAllChallengesFinished with this continuation.
 */
package app.challenge2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final ChallengeViewModel this$0;
    public Object result;
    public int label;

    public LoadContinuation(ChallengeViewModel challengeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = challengeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.areAllChallengesFinished(this);
    }
}
