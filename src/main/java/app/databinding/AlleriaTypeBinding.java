/*
 * Abstract binding for a category row with a title text and a layout for its items. The view model
 * and category are kept as public fields for the concrete subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.dormeren.app.ui.alleria.entity.AlleriaCategory;

import app.mirelia.AlleriaViewModel;

public abstract class AlleriaTypeBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final LinearLayout itemLayout;
    public AlleriaViewModel viewModel;
    public AlleriaCategory category;

    public AlleriaTypeBinding(DataBindingComponent bindingComponent, View root,
                               AppCompatTextView titleText, LinearLayout itemLayout) {
        // Local field count 1 reserves one observable slot.
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.itemLayout = itemLayout;
    }

    public static AlleriaTypeBinding inflate(View view) {
        // reading the shared mapper makes sure it is loaded before binding
        androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast assumes the binding created for item_alleria_type is an AlleriaTypeBinding.
        // Null is passed as the binding component.
        return (AlleriaTypeBinding) ViewDataBinding.bind(null, view, R.layout.item_alleria_type);
    }

    public abstract void setViewModel(AlleriaViewModel viewModel);
}
