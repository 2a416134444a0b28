/*
 * Pairs a root ViewGroup with one content view for several small layouts, and through RootProvider
 * returns the root cast to the type its variant expects. The static bind methods look up required
 * children by id and throw NullPointerException naming the first one missing. They build variant 1
 * over a LinearLayout or variant 3 over a CreditCardField. getRoot casts back by variant, so a
 * root of another type makes the cast throw ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.R;
import com.dormeren.app.widgets.CreditCardField;
import com.helper.base.widgets.SimpleLottieView;

import app.binding.holder.RootProvider;

public final class LoadingBinding implements RootProvider {

    // views
    public final View contentView;

    // variables
    public final ViewGroup rootView;
    public final int variant;

    // Constructor
    public LoadingBinding(ViewGroup rootView, TextView contentView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    public LoadingBinding(ViewGroup rootView, TextView contentView, View textView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.contentView = textView;
    }

    /**
     * Always variant 0, with pageStateLayout as the content view.
     */
    public LoadingBinding(LinearLayout linearLayout, LinearLayout pageStateLayout, AppCompatTextView userNameLabel, AppCompatTextView userNameField) {
        this.variant = 0;
        this.rootView = linearLayout;
        this.contentView = pageStateLayout;
    }

    public static LoadingBinding bind(View view) {
        // viewId always holds the id being checked, so the exception names the first missing
        // child. With loadingContent present and loadingProgress absent, it names loadingProgress.
        int viewId = R.id.loadingContent;
        AppCompatTextView loadingContent = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (loadingContent != null) {
            viewId = R.id.loadingProgress;
            SimpleLottieView loadingProgress = (SimpleLottieView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (loadingProgress != null) {
                // The progress view only has to exist; the loading text becomes the content view.
                return new LoadingBinding((LinearLayout) view, loadingContent, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Variant 3: the text field that layout_credit_card_field merges into a CreditCardField.
     */
    public static LoadingBinding bindCreditCardField(CreditCardField view) {
        int viewId = R.id.creditCardInput;
        AppCompatEditText input = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (input == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(viewId)));
        }
        // Variant 3 makes getRoot cast the root back to CreditCardField.
        return new LoadingBinding(view, input, 3);
    }

    // interfaces
    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0: return (LinearLayout) this.rootView;
            case 1: return (LinearLayout) this.rootView;
            case 2: return (LinearLayout) this.rootView;
            case 3: return (CreditCardField) this.rootView;
            // Any variant outside 0 to 3 expects a ConstraintLayout root.
            default: return (ConstraintLayout) this.rootView;
        }
    }
}
