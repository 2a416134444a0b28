/*
 * Suspension record for ChallengeViewModel.loadChallengeTypes with a single saved view model slot.
 * On resume it stores the incoming value in result, flags label and re-enters loadChallengeTypes
 * with false and this object as its continuation.
 */
package app.challenge2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleMuteContinuation extends ContinuationImpl {
    public ChallengeViewModel L$0;
    public final ChallengeViewModel this$0;
    public Object result;
    public int label;

    public ToggleMuteContinuation(ChallengeViewModel challengeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = challengeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadChallengeTypes(false, this);
    }
}
