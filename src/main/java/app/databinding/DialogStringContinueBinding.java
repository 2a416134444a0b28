/*
 * Inflates the message-and-continue dialog and exposes its text view and button, so the dialog
 * code can set the message and handle the click.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.holder.RootProvider;

import com.dormeren.app.R;

/**
 * Plain view binding of dialog_string_continue: a message and a continue button.
 */
public final class DialogStringContinueBinding implements RootProvider {
    public final LinearLayout root;
    public final AppCompatTextView content;
    public final AppCompatButton btnContinue;

    public DialogStringContinueBinding(LinearLayout root, AppCompatTextView content, AppCompatButton btnContinue) {
        this.root = root;
        this.content = content;
        this.btnContinue = btnContinue;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static DialogStringContinueBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the root's layout parameters from the XML are dropped and the
        // caller attaches the view.
        View view = layoutInflater.inflate(R.layout.dialog_string_continue, null, false);
        int id = R.id.content;
        AppCompatTextView content = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (content != null) {
            // Set before the button lookup, so the exception below names btn_continue when that
            // view is the missing one.
            id = R.id.btn_continue;
            AppCompatButton btnContinue = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnContinue != null) {
                return new DialogStringContinueBinding((LinearLayout) view, content, btnContinue);
            }
        }
        // Both views are required; a layout missing either one fails here rather than later at
        // first use.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
