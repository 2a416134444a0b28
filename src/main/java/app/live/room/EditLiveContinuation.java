/*
 * Continuation for a suspended LiveEditViewModel.doEditLive call; besides the receiver, the result
 * and the step label, it keeps the EditLiveRequest so the request survives the suspension.
 */
package app.live.room;

import com.dormeren.app.ui.live.entity.EditLiveRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditLiveContinuation extends ContinuationImpl {
    public LiveEditViewModel owner;
    public EditLiveRequest request;
    public Object result;
    public int label;
    public final LiveEditViewModel viewModel;

    public EditLiveContinuation(LiveEditViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    /**
     * Runs on resumption: it records the outcome, sets the top bit of label and re-enters
     * doEditLive with null arguments and this continuation.
     */
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return viewModel.doEditLive(null, null, this);
    }
}
