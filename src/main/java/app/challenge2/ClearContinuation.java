/*
 * Suspension record for ChallengeViewModel.submitChallengeDay. It keeps a view model reference and
 * an int alongside result and label. Resuming stores the incoming value and calls
 * submitChallengeDay again with this object as its continuation.
 */
package app.challenge2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public ChallengeViewModel L$0;
    public int L$1;
    public final ChallengeViewModel this$0;
    public Object result;
    public int label;

    public ClearContinuation(ChallengeViewModel challengeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = challengeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitChallengeDay(null, this);
    }
}
