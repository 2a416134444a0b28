/*
 * Base binding for one fortune-prediction list item. It exposes the single text view and holds the
 * prediction and the view model that the generated subclass reads when it binds. bind() turns an
 * already inflated item view into this type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.prediction.FortuneViewModel;

import com.dormeren.app.ui.predictions.entity.FortunePrediction;

/**
 * One fortune prediction type: its name in typeText, styled by whether the handler has it selected.
 */
public abstract class ItemFortunePredictionTypeBinding extends ViewDataBinding {
    public final AppCompatTextView typeText;
    public FortunePrediction prediction;
    public FortuneViewModel handler;

    public ItemFortunePredictionTypeBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView typeText) {
        // Reserves one observable slot for whatever this item watches.
        super(bindingComponent, root, 1);
        this.typeText = typeText;
    }

    public abstract void setHandler(FortuneViewModel handler);

    public static ItemFortunePredictionTypeBinding bind(View root) {
        // Binds an inflated item_fortune_prediction_type view through the app's binder mapper.
        return (ItemFortunePredictionTypeBinding) ViewDataBinding.bind(null, root, com.dormeren.app.R.layout.item_fortune_prediction_type);
    }
}
