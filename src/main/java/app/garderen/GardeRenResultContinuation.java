/*
 * Holds the suspended state of a GardeRenViewModel.submitResult call. Its fields keep values
 * across the suspension, and invokeSuspend stores the delivered result and re-enters submitResult
 * with this same object.
 */
package app.garderen;

import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GardeRenResultContinuation extends ContinuationImpl {
    public final GardeRenViewModel owner;
    public GardeRenViewModel tempInteractor;
    public GardeRenResult resultValue;
    public Object gardeRenResult;
    public int label;

    public GardeRenResultContinuation(GardeRenViewModel viewModel, Continuation requestContinuation) {
        super(requestContinuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.gardeRenResult = obj;
        // Setting the sign bit of label marks this as a resume, so submitResult can tell a
        // re-entry from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.submitResult(null, this);
    }
}
