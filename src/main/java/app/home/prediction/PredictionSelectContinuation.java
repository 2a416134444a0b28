/*
 * Continuation for the view model's suspending unlockPrediction: invokeSuspend keeps the resumed
 * value, flags a resumption in label and re-enters that method with null arguments and this
 * object.
 */
package app.home.prediction;

import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PredictionSelectContinuation extends ContinuationImpl {
    /**
     * Neither owner nor item is written in this class; they stay null until other code sets them.
     */
    public PredictionCategoryViewModel owner;
    public PredictionCategoryItem item;
    public Object result;
    public int label;
    public final PredictionCategoryViewModel viewModel;

    public PredictionSelectContinuation(PredictionCategoryViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Same top-bit resumption flag as the refresh continuation.
        label |= 0x80000000;
        return viewModel.unlockPrediction(null, null, this);
    }
}
