/*
 * Inflates the number picker sheet and hands its picker and confirm view to the sheet code,
 * throwing at once if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.binding.holder.RootProvider;
import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import com.dormeren.app.R;

/**
 * View binding for the number picker sheet (dialog_simple_number_picker): the picker and its confirm text.
 */
public final class DialogSimpleNumberPickerBinding implements RootProvider {
    public final LinearLayout rootView;
    public final NumberPickerView picker;
    public final TextView confirm;

    public DialogSimpleNumberPickerBinding(LinearLayout rootView, NumberPickerView picker, TextView confirm) {
        this.rootView = rootView;
        this.picker = picker;
        this.confirm = confirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogSimpleNumberPickerBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach getRoot itself.
        View root = inflater.inflate(R.layout.dialog_simple_number_picker, null, false);
        // id tracks the view being sought. After a failed picker lookup it still names the picker,
        // and after a failed confirm lookup it names confirm.
        int id = R.id.picker;
        NumberPickerView picker = ViewBindings.findChildViewById(root, id);
        if (picker != null) {
            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(root, id);
            if (confirm != null) {
                return new DialogSimpleNumberPickerBinding((LinearLayout) root, picker, confirm);
            }
        }
        // A layout missing either view stops here, with that view's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
