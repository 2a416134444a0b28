/*
 * Holds the saved state of CheckInViewModel.loadTodayState between suspensions, and on resume
 * re-enters that method with itself as the continuation.
 */
package app.checkin;

public final class LoadDailyStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public CheckInViewModel viewModelRef;
    public Object result;
    public final CheckInViewModel viewModel;
    public int labelBits;

    public LoadDailyStateContinuation(CheckInViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {

        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The result is stored before the flag is set and the method is re-entered, so it is
        // already in place when loadTodayState runs.
        this.labelBits |= 0x80000000;
        return this.viewModel.loadTodayState(this);
    }
}
