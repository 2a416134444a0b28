/*
 * Holds the saved state of CheckInViewModel.checkIn between suspensions; on resume it stores the
 * result and calls checkIn again with itself.
 */
package app.checkin;

public final class FetchStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public CheckInViewModel viewModelRef;
    public int labelBits;
    public Object result;
    public final CheckInViewModel viewModel;

    public FetchStateContinuation(CheckInViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of labelBits is set here; the lower bits stay as the view-model method
        // last left them.
        this.labelBits |= 0x80000000;
        return this.viewModel.checkIn(this);
    }
}
