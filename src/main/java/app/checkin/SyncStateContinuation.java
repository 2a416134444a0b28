/*
 * Holds the saved state of CheckInViewModel.completeTask between suspensions, and on resume
 * re-enters that method with itself as the continuation.
 */
package app.checkin;

public final class SyncStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public CheckInViewModel viewModelRef;
    public int savedArgument;
    public int label;
    public Object result;
    public final CheckInViewModel viewModel;

    public SyncStateContinuation(CheckInViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Re-entry passes 0 as completeTask's first argument, after the result is stored and the
        // top bit of label is set.
        return this.viewModel.completeTask(0, this);
    }
}
