/*
 * Holds the saved state of CheckInViewModel.loadTodayState between suspensions and, when resumed,
 * hands control straight back to that method.
 */
package app.checkin;

public final class ClaimRewardContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public CheckInViewModel viewModelRef;
    public Object result;
    public final CheckInViewModel viewModel;
    public int labelBits;

    public ClaimRewardContinuation(CheckInViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of labelBits and leaves the lower bits as they were, then re-enters
        // loadTodayState with this same object.
        this.labelBits |= 0x80000000;
        return this.viewModel.loadTodayState(this);
    }
}
