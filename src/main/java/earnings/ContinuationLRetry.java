/*
 * Holds the resume state for EarningsViewModel.fetchEarnings, including a saved key string. On
 * resume it records the result, flags label and calls fetchEarnings again with itself.
 */
package earnings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationLRetry extends ContinuationImpl {
    public EarningsViewModel owner;
    public Object result;
    public String key;
    public final EarningsViewModel owner2;
    public int label;

    public ContinuationLRetry(EarningsViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = viewModel;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null because, on a resumption, fetchEarnings is expected to take
        // its inputs from this object rather than from parameters.
        return this.owner2.fetchEarnings(null, this);
    }
}
