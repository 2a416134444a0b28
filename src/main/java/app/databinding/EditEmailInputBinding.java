/*
 * Wraps the e-mail entry layout for the e-mail step, which reads the field and reacts to the next
 * button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;

/**
 * View binding of layout_edit_email_input: the e-mail field and the next button.
 */
public final class EditEmailInputBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatEditText etInput;
    public final AppCompatButton btnNext;

    private EditEmailInputBinding(LinearLayout rootView, AppCompatEditText etInput, AppCompatButton btnNext) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.btnNext = btnNext;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EditEmailInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent used only for layout params; the view is added by
        // hand when attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_edit_email_input, parent, false);
        if (attachToParent) parent.addView(root);
        // The root must be a LinearLayout for this cast to succeed.
        return new EditEmailInputBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.etInput),
                ViewBindings.findChildViewById(root, R.id.btnNext));
    }

    /** The e-mail input as the e-mail step names it. */
    public AppCompatEditText getEmailInput() {
        // Returns the same object as etInput; both names reach one view.
        return etInput;
    }
}
