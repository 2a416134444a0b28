/*
 * Continuation for the view model's suspending validateRedeemCode: invokeSuspend stores the
 * resumed value, sets the top bit of label and re-enters that method with null and this object.
 */
package app.home.prediction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PredictionRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PredictionCategoryViewModel viewModel;

    public PredictionRefreshContinuation(PredictionCategoryViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label flags that the call is a resumption rather than a fresh start.
        this.label |= -2147483648;
        return viewModel.validateRedeemCode(null, this);
    }
}
