/*
 * Inflates the value-picker sheet and checks that its picker and confirm button exist, failing at
 * once if either is absent. The caller hosts the detached root and works with the two views
 * directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.binding.holder.RootProvider;
import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import com.dormeren.app.R;

/**
 * View binding for the sheet that picks one of given values (dialog_exchange_coins_value_items).
 */
public final class DialogExchangeCoinsValueItemsBinding implements RootProvider {
    public final LinearLayout rootView;
    public final NumberPickerView values;
    public final AppCompatButton confirmButton;

    public DialogExchangeCoinsValueItemsBinding(LinearLayout rootView, NumberPickerView values, AppCompatButton confirmButton) {
        this.rootView = rootView;
        this.values = values;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogExchangeCoinsValueItemsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_exchange_coins_value_items, null, false);
        // id always holds the last id looked up, so the thrown message names the first view that
        // was missing.
        int id = R.id.values;
        NumberPickerView values = ViewBindings.findChildViewById(root, id);
        if (values != null) {
            id = R.id.confirmButton;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(root, id);
            if (confirmButton != null) {
                // Reached only when both lookups found their views.
                return new DialogExchangeCoinsValueItemsBinding((LinearLayout) root, values, confirmButton);
            }
        }
        // The resource name, in the form package:type/entry, tells which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
