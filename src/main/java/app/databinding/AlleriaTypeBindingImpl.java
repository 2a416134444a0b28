/*
 * Binds one AlleriaCategory to its row by hand. setVariable stores the category and schedules a
 * rebind, and executeBindings writes its name into titleText. A dirty flag tracks whether a rebind
 * is pending. Nothing is observed, so only setVariable and invalidateAll cause a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.ui.alleria.entity.AlleriaCategory;

import app.mirelia.AlleriaViewModel;

/**
 * The binding of item_alleria_type, one category of an Alleria reading: the row (layout_type, the root, 0) and its
 * title (1), which shows the category's name; the category is the row's model (BRV's model id 76).
 */
public final class AlleriaTypeBindingImpl extends AlleriaTypeBinding {
    private boolean dirty = true;

    public AlleriaTypeBindingImpl(View root) {
        // mapBindings collects the two tagged views into an array: index 0 is the row and index 1
        // is the title.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private AlleriaTypeBindingImpl(View root, Object[] views) {
        super(null, root, (AppCompatTextView) views[1], (LinearLayout) views[0]);
        // Clears the tags mapBindings used to find the views, then marks the root as belonging to
        // this binding.
        itemLayout.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id returns false, so the caller knows the value was not taken.
        if (variableId != 76) return false;
        category = (AlleriaCategory) value;
        invalidateAll();
        return true;
    }

    @Override
    public void setViewModel(AlleriaViewModel viewModel) {
        // Stored without requesting a rebind; executeBindings does not read it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null category clears the title.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, category != null ? category.getName() : null);
    }
}
